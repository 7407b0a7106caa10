package unnamed;

/**
 * Looks up variable bit fields (VariableBitDefinition) by id: file id of group 14 of the config archive,
 * decoded once and kept.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * Opcode 1 is followed by u16 variable id, u8 low bit, u8 high bit (both inclusive, 0..31). Without
 * it the field is bit 0 of variable 0.
 */
public class VariableBitTable {

    static final SizedCache cache = new SizedCache(64);

    /**
     * The variant id that the variables select now among transforms: the entry at the bit field's
     * value (or, without one, the variable's), the last entry for a larger value; -1 for a -1 entry,
     * a negative value or no variants.
     */
    static int variantId(int varbit, int varp, int[] transforms) {
        int value = -1;
        int[] variables = ComponentQueue.optionIds;
        if (varbit != -1) {
            VariableBitDefinition field = get(varbit, 423160970);
            if (field != null && variables != null) {
                value = field.evaluate(variables[field.varIndex * 1221438197], -55177191);
            }
        } else if (varp != -1 && variables != null) {
            value = variables[varp];
        }
        if (transforms == null || transforms.length == 0 || value < 0) {
            return -1;
        }
        return value < transforms.length ? transforms[value] : transforms[transforms.length - 1];
    }

    /** The bit field id, or null while the config archive cannot give it yet. */
    static VariableBitDefinition get(int id, int guard) {
        synchronized (cache) {
            VariableBitDefinition field = (VariableBitDefinition) cache.get(id);
            if (field != null) {
                return field;
            }
            byte[] data = client.configArchive.getFile(14, id, 0);
            if (data == null) {
                return null;
            }
            Buffer buffer = new Buffer(data);
            int variable = 0;
            int low = 0;
            int high = 0;
            while (true) {
                int opcode = buffer.readUnsignedByte();
                if (opcode == 0) {
                    break;
                }
                if (opcode == 1) {
                    variable = Buffer.readUnsignedShortStatic(buffer, 0);
                    low = buffer.readUnsignedByte();
                    high = buffer.readUnsignedByte();
                }
            }
            field = new VariableBitDefinition(variable, low, high);
            cache.put(field, id);
            return field;
        }
    }

    static VariableBitDefinition lookup(int id, int guard) {
        return get(id, guard);
    }
}
