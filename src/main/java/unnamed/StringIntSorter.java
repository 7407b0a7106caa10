package unnamed;

/**
 * Sorts String keys in ascending order and moves the values of a parallel array with them. Bounds are
 * inclusive; the values array must be at least as long as the sorted range.
 */
public class StringIntSorter {
    public static void sort(String[] keys, int[] values, int low, int high, byte guard) {
        PairedSort.sort(keys, values, low, high);
    }
}
