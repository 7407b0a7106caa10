package unnamed;

/**
 * A bit field of a client variable: bits lowBit..highBit (inclusive) of variable varIndex. The int
 * fields are stored multiplied.
 */
public class VariableBitDefinition {

    int varIndex;
    int lowBit;
    int highBit;

    VariableBitDefinition(int varIndex, int lowBit, int highBit) {
        this.varIndex = varIndex * -682610339;
        this.lowBit = lowBit * -1467285659;
        this.highBit = highBit * 12960081;
    }

    /** The field's value within the variable's value. */
    int evaluate(int variableValue, int guard) {
        int low = this.lowBit * -3335571;
        int width = this.highBit * 87173041 - low;
        int mask = width >= 31 ? -1 : (1 << width + 1) - 1;
        return variableValue >> low & mask;
    }
}
