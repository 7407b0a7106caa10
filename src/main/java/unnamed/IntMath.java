package unnamed;

/**
 * Integer helpers of the Vorbis decoder.
 */
public class IntMath {

    /**
     * The number of bits needed to hold value: 0 for 0, 1 for 1, 3 for 7, 4 for 8.
     */
    static int ilog(int value, int guard) {
        int bits = 0;
        while (value > 0) {
            ++bits;
            value >>>= 1;
        }
        return bits;
    }
}
