package unnamed;

public class ValueCaller {
    /**
     * While set, the menu lists no op of a character's definition, unless ops are shown numbered
     * (client.restricted). Nothing in the first commit sets it.
     */
    static boolean skipChecks;

    /**
     * Sorts keys from low to high (inclusive) in ascending order and moves the entries of values
     * with them.
     */
    public static void sortStringsByObjects(String[] keys, Object[] values, int low, int high, int guard) {
        if (low >= high) {
            return;
        }
        int middle = (low + high) >>> 1;
        String pivot = keys[middle];
        keys[middle] = keys[high];
        keys[high] = pivot;
        Object swap = values[middle];
        values[middle] = values[high];
        values[high] = swap;
        int store = low;
        for (int i = low; i < high; i++) {
            if (keys[i].compareTo(pivot) < 0) {
                String key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                Object value = values[i];
                values[i] = values[store];
                values[store] = value;
                store++;
            }
        }
        keys[high] = keys[store];
        keys[store] = pivot;
        Object last = values[high];
        values[high] = values[store];
        values[store] = last;
        sortStringsByObjects(keys, values, low, store - 1, guard);
        sortStringsByObjects(keys, values, store + 1, high, guard);
    }
}
