package unnamed;

/**
 * Sorts String keys in ascending order and moves the values of a parallel array with them. Bounds are
 * inclusive; the values array must be at least as long as the sorted range.
 */
public class StringIntSorter {
    public static void sort(String[] keys, int[] values, int low, int high, byte guard) {
        if (low >= high) {
            return;
        }
        int middle = (low + high) >>> 1;
        String pivot = keys[middle];
        keys[middle] = keys[high];
        keys[high] = pivot;
        int pivotValue = values[middle];
        values[middle] = values[high];
        values[high] = pivotValue;
        int store = low;
        for (int i = low; i < high; i++) {
            if (keys[i].compareTo(pivot) < 0) {
                String key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                int value = values[i];
                values[i] = values[store];
                values[store] = value;
                store++;
            }
        }
        keys[high] = keys[store];
        keys[store] = pivot;
        values[high] = values[store];
        values[store] = pivotValue;
        sort(keys, values, low, store - 1, guard);
        sort(keys, values, store + 1, high, guard);
    }
}
