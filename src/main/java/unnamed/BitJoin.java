package unnamed;

/**
 * Sorts int keys in ascending order and moves the values of a parallel array with them. Bounds are
 * inclusive; the values array must be at least as long as the sorted range.
 */
public class BitJoin {
    public static void sortIntsByLongs(int[] keys, long[] values, int low, int high, int guard) {
        if (low >= high) {
            return;
        }
        int middle = (low + high) >>> 1;
        int pivot = keys[middle];
        keys[middle] = keys[high];
        keys[high] = pivot;
        long pivotValue = values[middle];
        values[middle] = values[high];
        values[high] = pivotValue;
        int store = low;
        for (int i = low; i < high; i++) {
            if (keys[i] < pivot) {
                int key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                long value = values[i];
                values[i] = values[store];
                values[store] = value;
                store++;
            }
        }
        keys[high] = keys[store];
        keys[store] = pivot;
        values[high] = values[store];
        values[store] = pivotValue;
        sortIntsByLongs(keys, values, low, store - 1, guard);
        sortIntsByLongs(keys, values, store + 1, high, guard);
    }
}
