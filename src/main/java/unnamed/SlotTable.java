package unnamed;

/**
 * An item container (inventory, equipment, bank...): an item id and a count per slot, -1 and 0
 * for an empty slot. The containers live in {@link #cache} by container id.
 */
public class SlotTable extends KeyedNode {
    /** The item containers by id; the host reads them as the client's item containers. */
    public static final LinkUtil cache = new LinkUtil(32);

    public int[] ids = new int[] {-1};
    public int[] counts = new int[] {0};
}
