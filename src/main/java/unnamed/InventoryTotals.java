package unnamed;

/** Totals over the item containers (SlotTable.cache) for scripts. */
public class InventoryTotals {

    /** The quantity of item itemId summed over all slots of container inventory; 0 when absent. */
    static int lookup(int inventory, int itemId, byte guard) {
        SlotTable table = (SlotTable) SlotTable.cache.get(inventory);
        if (table == null) {
            return 0;
        }
        int total = 0;
        for (int slot = 0; slot < table.ids.length; slot++) {
            if (table.ids[slot] == itemId) {
                total += table.counts[slot];
            }
        }
        return total;
    }
}
