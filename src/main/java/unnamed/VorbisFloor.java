/*
 * Reads a type-1 floor setup from the bit stream in the constructor, then decodes one audio
 * packet's amplitudes per call to decode. The constructor fixes the partition classes, each
 * class's dimensions, subclass books and master book, the multiplier and the x positions. It also
 * builds sortedOrder from those positions. decode uses this setup and the codebooks to read one y
 * value per x position, and wraps them in a FloorCurve.
 */
package unnamed;

/**
 * A Vorbis floor of type 1: partitions of classes that code the amplitudes of a piecewise linear
 * spectral envelope at fixed x positions.
 */
public class VorbisFloor {

    /**
     * Indexed by multiplier - 1; the multiplier is a 2-bit value plus 1, so the index is always
     * 0..3.
     */
    static final int[] RANGES = {256, 128, 86, 64};

    int[] partitionClasses;
    int[] classDimensions;
    int[] classSubclasses;
    int[] classMasterbooks;
    int[][] subclassBooks;
    int multiplier;
    /** The x positions, in setup order: 0, the end of the range, then the partitions' points. */
    int[] xList;
    /** Indices of xList in ascending x order. */
    int[] sortedOrder;

    VorbisFloor(BitReader reader) {
        int type = reader.readBits(16, 0);
        if (type != 1) {
            throw new RuntimeException("Unsupported floor type " + type);
        }
        int partitions = reader.readBits(5, 0);
        int maxClass = -1;
        this.partitionClasses = new int[partitions];
        for (int i = 0; i < partitions; i++) {
            int cls = reader.readBits(4, 0);
            this.partitionClasses[i] = cls;
            if (cls > maxClass) {
                maxClass = cls;
            }
        }
        // With zero partitions, maxClass stays -1, so no classes are read.
        int classes = maxClass + 1;
        this.classDimensions = new int[classes];
        this.classSubclasses = new int[classes];
        this.classMasterbooks = new int[classes];
        this.subclassBooks = new int[classes][];
        for (int c = 0; c < classes; c++) {
            this.classDimensions[c] = reader.readBits(3, 0) + 1;
            int subclasses = reader.readBits(2, 0);
            this.classSubclasses[c] = subclasses;
            if (subclasses != 0) {
                this.classMasterbooks[c] = reader.readBits(8, 0);
            }
            // A class with s subclass bits has 1 << s books. Each is stored minus one, so a read
            // of 0 becomes -1, which decode treats as having no book.
            int[] books = new int[1 << subclasses];
            for (int j = 0; j < books.length; j++) {
                books[j] = reader.readBits(8, 0) - 1;
            }
            this.subclassBooks[c] = books;
        }
        this.multiplier = reader.readBits(2, 0) + 1;
        int rangeBits = reader.readBits(4, 0);
        // Two fixed end points plus each partition's class dimensions; partitions of dimensions 3
        // and 2 give 7 values.
        int values = 2;
        for (int i = 0; i < partitions; i++) {
            values += this.classDimensions[this.partitionClasses[i]];
        }
        this.xList = new int[values];
        this.xList[0] = 0;
        // For example, rangeBits 7 puts the range's end at 128.
        this.xList[1] = 1 << rangeBits;
        int index = 2;
        for (int i = 0; i < partitions; i++) {
            int dimensions = this.classDimensions[this.partitionClasses[i]];
            for (int j = 0; j < dimensions; j++) {
                this.xList[index++] = reader.readBits(rangeBits, 0);
            }
        }
        Integer[] order = new Integer[values];
        for (int i = 0; i < values; i++) {
            order[i] = i;
        }
        final int[] xs = this.xList;
        // Sorting boxed indices uses a stable sort, so equal x values keep their setup order.
        java.util.Arrays.sort(order, (a, b) -> Integer.compare(xs[a], xs[b]));
        this.sortedOrder = new int[values];
        for (int i = 0; i < values; i++) {
            this.sortedOrder[i] = order[i];
        }
    }

    /**
     * Reads this floor's part of an audio packet.
     */
    FloorCurve decode(BitReader reader, VqCodebook[] codebooks) {
        // A 0 bit means the floor is unused in this packet, and the curve gets no y values.
        if (reader.readBit(0) == 0) {
            return new FloorCurve(this, null);
        }
        int range = RANGES[this.multiplier - 1];
        int yBits = IntMath.ilog(range - 1, 0);
        int[] ys = new int[this.xList.length];
        ys[0] = reader.readBits(yBits, 0);
        ys[1] = reader.readBits(yBits, 0);
        int offset = 2;
        for (int i = 0; i < this.partitionClasses.length; i++) {
            int cls = this.partitionClasses[i];
            int dimensions = this.classDimensions[cls];
            int bits = this.classSubclasses[cls];
            int mask = (1 << bits) - 1;
            int value = 0;
            // The master book's value packs one subclass choice per dimension, taking the low bits
            // first; with 2 bits, 0b0110 picks subclass 2, then subclass 1.
            if (bits > 0) {
                value = VqCodebook.decodeIndex(codebooks[this.classMasterbooks[cls]], reader);
            }
            for (int j = 0; j < dimensions; j++) {
                int book = this.subclassBooks[cls][value & mask];
                value >>>= bits;
                // A -1 book reads no bits and yields 0.
                ys[offset + j] = book >= 0 ? VqCodebook.decodeIndex(codebooks[book], reader) : 0;
            }
            offset += dimensions;
        }
        return new FloorCurve(this, ys);
    }
}
