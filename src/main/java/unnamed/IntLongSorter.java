package unnamed;

/**
 * Sorts int keys in ascending order and moves the values of a parallel array with them. Bounds are
 * inclusive; the values array must be at least as long as the sorted range.
 */
public class IntLongSorter {
    public static void sortIntsByLongs(int[] keys, long[] values, int low, int high, int guard) {
        PairedSort.sort(keys, values, low, high);
    }
}
