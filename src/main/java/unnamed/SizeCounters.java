package unnamed;

/**
 * How many arrays of each size of SizeTable.sizes the byte-array pool holds.
 */
public class SizeCounters {
    public static int[] counts;
}
