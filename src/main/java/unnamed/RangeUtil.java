package unnamed;

/**
 * Clamps an int into a range.
 */
public class RangeUtil {

    /**
     * Returns value limited to min..max.
     */
    static int clamp(int min, int max, int value, int guard) {
        return value < min ? min : value > max ? max : value;
    }
}
