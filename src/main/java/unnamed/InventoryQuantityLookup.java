package unnamed;

/** Quantity lookups in the item containers (SlotTable.cache) for scripts. */
public class InventoryQuantityLookup {

    /** The quantity in the slot of container inventory; 0 when the container or slot is absent. */
    static int lookup(int inventory, int slot, byte guard) {
        SlotTable table = (SlotTable) SlotTable.cache.get(inventory);
        if (table == null || slot < 0 || slot >= table.counts.length) {
            return 0;
        }
        return table.counts[slot];
    }
}
