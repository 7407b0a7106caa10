package unnamed;

/** Item lookups in the item containers (SlotTable.cache) for scripts. */
public class InventoryItemLookup {

    /** The item id in the slot of container inventory; -1 when the container or slot is absent. */
    static int lookup(int inventory, int slot, int guard) {
        SlotTable table = (SlotTable) SlotTable.cache.get(inventory);
        if (table == null || slot < 0 || slot >= table.ids.length) {
            return -1;
        }
        return table.ids[slot];
    }
}
