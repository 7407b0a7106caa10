package unnamed;

import java.util.ArrayList;

/**
 * The buffer sizes of the byte-array pool (KeyBuffer.configureSizes), as given and in
 * ascending order.
 */
public class SizeTable {
    public static int[] sizes;
    public static final ArrayList<Integer> sortedSizes = new ArrayList<>();
}
