/*
 * Static helpers that extract fixed-width bit fields from a packed int by arithmetic right shift
 * followed by a mask. The class only holds constants and these methods, and its constructor
 * throws, so it is used purely statically.
 */
package unnamed;

import java.util.Arrays;

public class BitUtils {

    static final int BITS_A = 49;
    static final int BITS_B = 48;
    static final int BITS_C = 3;

    static final int MASK_10 = 1023;
    static final int MASK_11 = 2047;
    static final int SHIFT_TOP = 24;

    static final int FLAG_74 = 74;

    static final int MASK_2 = 3;
    static int[] scratch;

    /**
     * Keeps bits 24-25, so 0x03000000 gives 3. flagBits and highFlag compute the same field.
     */
    public static int topBits(int value) {
        return value >> 24 & 3;
    }

    public static int lowBits(int value) {
        // Keeps bits 1-2, so 6 (binary 110) gives 3.
        return value >> 1 & 3;
    }

    public static Object[] copyArray(InterfaceComponent widget, Object[] values) {
        if (widget == null) {
            widget.getId();
        }

        return values != null ? Arrays.copyOf(values, values.length) : null;
    }

    public static int midBits10(int value) {
        // Ten bits starting at bit 14, so results run from 0 to 1023.
        return value >> 14 & 1023;
    }

    public static int flagBits(int value) {
        return value >> 24 & 3;
    }

    public static int maskedMiddle(int value) {
        return value >> 14 & 2041073421;
    }

    public static int bits3to13(int value) {
        return value >> 3 & 2047;
    }

    public static int bits14to23(int value) {
        return value >> 14 & 1023;
    }

    public static int highFlag(int value) {
        return value >> 24 & 3;
    }

    public static int bits3to31(int value) {
        // The 29-bit mask clears the sign bits that >> copies in, so a negative input still gives
        // a non-negative result.
        return value >> 3 & 536870911;
    }

    public static int bits3to13Alt(int value) {
        return value >> 3 & 2047;
    }

    /**
     * Throwing here means no instance can be made; only the static members are usable.
     */
    BitUtils() throws Throwable {
        throw new Error();
    }

    public static int bits1to2(int value) {
        return value >> 1 & 3;
    }
}
