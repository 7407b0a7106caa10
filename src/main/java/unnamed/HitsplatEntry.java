package unnamed;

/**
 * One hitsplat shown on an actor: its hitsplat definition id, the amount it shows and the cycle
 * it disappears at.
 */
public class HitsplatEntry {
    final int definitionId;
    final int amount;
    final int endCycle;

    public HitsplatEntry(int definitionId, int amount, int endCycle) {
        this.definitionId = definitionId;
        this.amount = amount;
        this.endCycle = endCycle;
    }

    public int getDefinitionId(byte guard) {
        return definitionId;
    }

    public int getAmount(int guard) {
        return amount;
    }

    public int getEndCycle(int guard) {
        return endCycle;
    }
}
