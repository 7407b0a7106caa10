package unnamed;

/**
 * An item that SequenceKeyComparator orders; both keys are stored multiplied and read with
 * -4697705180453001071L.
 */
public class SortItem {
    public long sortKey;
    public long altSortKey;
}
