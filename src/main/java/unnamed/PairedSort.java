package unnamed;

import java.lang.reflect.Array;

/**
 * The one quicksort behind the script engine's paired sorters (Bucket.sortArrays): sorts the keys
 * (an int[], long[] or String[]) from low to high, both inclusive, in ascending order and moves the
 * entries of values (any array, or null) with them.
 */
final class PairedSort {

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void sort(Object keys, Object values, int low, int high) {
        if (low >= high) {
            return;
        }
        swap(keys, values, (low + high) >>> 1, high);
        Comparable pivot = (Comparable) Array.get(keys, high);
        int store = low;
        for (int i = low; i < high; i++) {
            if (pivot.compareTo(Array.get(keys, i)) > 0) {
                swap(keys, values, i, store);
                store++;
            }
        }
        swap(keys, values, store, high);
        sort(keys, values, low, store - 1);
        sort(keys, values, store + 1, high);
    }

    /** Swaps entries i and j of keys, and of values when given. */
    private static void swap(Object keys, Object values, int i, int j) {
        swapIn(keys, i, j);
        if (values != null) {
            swapIn(values, i, j);
        }
    }

    private static void swapIn(Object array, int i, int j) {
        Object entry = Array.get(array, i);
        Array.set(array, i, Array.get(array, j));
        Array.set(array, j, entry);
    }
}
