/*
 * Static helpers that extract single bits or fixed bit ranges from packed int values, plus a few
 * accessors that read or write fields on other objects and one that writes a zigzag-encoded varint
 * to a buffer. No instance state exists, and the constructor always throws, so only the static
 * members are usable.
 */
package unnamed;

public class BitUtils2 {
    static int counter;
    public static FileStore buffer;

    BitUtils2() throws Throwable {
        throw new Error();
    }

    public static boolean isBit0Set(int i) {
        return (i & 1) != 0;
    }

    public static int getBits1To10(int i) {
        // Shifting drops bit 0 and mask 1023 keeps ten bits; i = 22 (binary 10110) yields 11.
        return (i >> 1) & 1023;
    }

    public static int getBits11To30(int i) {
        // Mask 0xFFFFF keeps twenty bits, so the sign-extended bit 31 is discarded; i = 4096
        // yields 2.
        return (i >> 11) & 0xFFFFF;
    }

    public static boolean isBit21Set(int i) {
        return (i >> 21 & 1) != 0;
    }

    /**
     * Writes straight into the elements array; an index outside its bounds throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void setElement(PredicateSet target, CharPredicates value, int index) {
        target.elements[index] = value;
    }

    public static int getBits11To16(int i) {
        // Mask 63 keeps bits 11 through 16; i = 0x1F800 yields 63.
        return (i >> 11) & 63;
    }

    /**
     * For example, i = -1 gives (-2) ^ (-1) = 1, and i = 1 gives 2.
     */
    public static void encodeAndSend(Buffer buffer, int i) {
        if (buffer == null) {
            buffer.readShortMixed();
        }
        // Zigzag-encodes the value before writing it.
        buffer.writeVarInt((i << 1) ^ (i >> 31), (byte) -69);
    }

    public static boolean isBit20Set(int i) {
        return (i >> 20 & 1) != 0;
    }

    public static int getCount(ComponentQueue queue) {
        if (queue == null) {
            queue.popIndexFromSpare();
        }
        return queue.count * 1534972477;
    }

    public static boolean isFlagged(TextField field) {
        return field.dirty;
    }

    public static boolean isBit20Enabled(int i) {
        return (i >> 20 & 1) != 0;
    }

    public static boolean isBit22Set(int i) {
        return (i >> 22 & 1) != 0;
    }

    /**
     * Same test as isBit22Set; isBit22On and isBit22Enabled below repeat it.
     */
    public static boolean isBit22Flagged(int i) {
        return (i >> 22 & 1) != 0;
    }

    public static boolean isBit22On(int i) {
        return (i >> 22 & 1) != 0;
    }

    public static boolean isBit22Enabled(int i) {
        return (i >> 22 & 1) != 0;
    }

    public static boolean isBit23Set(int i) {
        return (i >> 23 & 1) != 0;
    }

    public static int getMaskedBits1(int i) {
        // The mask keeps bit 31, and >> copies the sign bit into that position, so a negative
        // input gives a negative result.
        return (i >> 1) & 0xb01e3254;
    }

    public static boolean isBit23Enabled(int i) {
        return (i >> 23 & 1) != 0;
    }

    public static boolean isBit21Flagged(int i) {
        return (i >> 21 & 1) != 0;
    }
}
