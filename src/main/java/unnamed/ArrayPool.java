package unnamed;

/**
 * Pool of byte arrays of a few fixed lengths, so that buffers of the common sizes reuse their
 * arrays. Only arrays whose length is one of {@link #SIZES} are kept, at most {@link #LIMITS} of each.
 */
public class ArrayPool {
    static final int[] SIZES = {100, 5000, 10000, 30000};
    static final int[] LIMITS = {1000, 250, 50, 50};
    static final byte[][][] pools = new byte[SIZES.length][][];
    static final int[] counts = new int[SIZES.length];

    static {
        for (int i = 0; i < SIZES.length; i++) {
            pools[i] = new byte[LIMITS[i]][];
        }
    }

    /** Takes a pooled array of exactly {@code size} bytes, or returns null when none is kept. */
    static synchronized byte[] take(int size) {
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] == size && counts[i] > 0) {
                byte[] array = pools[i][--counts[i]];
                pools[i][counts[i]] = null;
                return array;
            }
        }
        return null;
    }

    /** Gives an array back to the pool; arrays of other lengths, or beyond a full pool, are dropped. */
    public static synchronized void release(byte[] array, byte guard) {
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i] == array.length) {
                if (counts[i] < LIMITS[i]) {
                    pools[i][counts[i]++] = array;
                }
                return;
            }
        }
    }
}
