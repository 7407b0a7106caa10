/*
 * Builds a vector codebook from a bit stream and decodes entries with it. The constructor reads a
 * header and a code length for each entry, then builds a prefix tree from those lengths. When a
 * lookup type is given, it also fills vectors with one float vector per entry. Decoding walks the
 * tree one bit at a time from node 0 until it reaches a leaf, yielding an entry number that the
 * vector readers use to index vectors. The tree must be built before any decode, and vectors
 * exists only when the lookup type is non-zero.
 */
package unnamed;

public class VqCodebook {
    /**
     * Flat decoding tree. At node i, a 0 bit moves to i+1 and a 1 bit moves to tree[i]; a negative
     * value ~entry marks the leaf for that entry.
     */
    int[] tree;
    int entryCount;
    /**
     * Bits per codeword for each entry; 0 marks an entry with no codeword, which tree building
     * skips.
     */
    int[] codeLengths;
    /**
     * Raw quantised values read for vector lookup, each of the width given in the header.
     */
    int[] leafValues;
    /**
     * One row of dimensions floats per entry; null when the lookup type is 0.
     */
    float[][] vectors;
    int dimensions;

    /**
     * Returns the stored row itself, so writes by the caller change the codebook.
     */
    float[] readVector(BitReader reader) {
        int idx = VqCodebook.decodeIndex(this, reader);
        return vectors[idx];
    }

    // Assigns canonical codewords from the code lengths and builds the decoding tree.
    void buildTree() {
        // Codes are held left-aligned in 32-bit ints, with the first bit in bit 31. nextCodes[len]
        // is the next free codeword of length len, and all start at 0.
        int[] codewords = new int[entryCount];
        int[] nextCodes = new int[33];
        for (int entry = 0; entry < entryCount; entry++) {
            int len = codeLengths[entry];
            if (len != 0) {
                int bitValue = 1 << (32 - len);
                int code = nextCodes[len];
                codewords[entry] = code;
                int next;
                // If the code ends in 0, its sibling ending in 1 becomes the next free code of
                // this length. Shorter lengths whose next free code equalled this code, now a used
                // prefix, move to their own sibling. The walk stops at the first one that already
                // ended in 1, which instead takes the next free code of one length shorter.
                if ((code & bitValue) == 0) {
                    next = code | bitValue;
                    for (int bitIdx = len - 1; bitIdx >= 1; bitIdx--) {
                        int prev = nextCodes[bitIdx];
                        if (prev != code) break;
                        int mask = 1 << (32 - bitIdx);
                        if ((prev & mask) != 0) {
                            nextCodes[bitIdx] = nextCodes[bitIdx - 1];
                            break;
                        }
                        nextCodes[bitIdx] = prev | mask;
                    }
                } else {
                    // A code ending in 1 fills its parent, so the next free code comes from one
                    // length shorter.
                    next = nextCodes[len - 1];
                }
                nextCodes[len] = next;
                // Longer lengths that would have extended this code are redirected to the new next
                // free code. Example: lengths 1, 2, 2 give codes 0, 10 and 11.
                for (int bitIdx = len + 1; bitIdx <= 32; bitIdx++) {
                    if (nextCodes[bitIdx] == code)
                        nextCodes[bitIdx] = next;
                }
            }
        }
        // Second pass: insert each codeword into the flat tree. treeSize counts the slots used so
        // far, and a new 1-branch child is placed at treeSize. A 0 in tree[node] means no child
        // yet, which works because no child is ever placed at slot 0.
        tree = new int[8];
        int treeSize = 0;
        for (int entry = 0; entry < entryCount; entry++) {
            int len = codeLengths[entry];
            if (len != 0) {
                int code = codewords[entry];
                int node = 0;
                for (int bitIdx = 0; bitIdx < len; bitIdx++) {
                    int bitMask = Integer.MIN_VALUE >>> bitIdx;
                    if ((code & bitMask) != 0) {
                        if (tree[node] == 0) tree[node] = treeSize;
                        node = tree[node];
                    } else {
                        node++;
                    }
                    // The array doubles whenever the walk passes its end, keeping the old slots.
                    if (node >= tree.length) {
                        int[] newTree = new int[tree.length * 2];
                        for (int i = 0; i < tree.length; i++) newTree[i] = tree[i];
                        tree = newTree;
                    }
                    bitMask >>>= 1;
                }
                // Example for codes 0, 10 and 11: the tree becomes [2, ~0, 4, ~1, ~2].
                tree[node] = ~entry;
                if (node >= treeSize) treeSize = node + 1;
            }
        }
    }

    // Largest integer whose n-th power does not exceed value.
    static int floorNthRoot(int value, int n) {
        // Starts one above the floating-point estimate to absorb rounding, then counts down until
        // guess^n ≤ value. Example: value 16, n 2: guess 5 gives 25, which is too big; guess 4
        // gives 16 and is returned.
        for (int guess = (int) Math.pow((double) value, 1.0 / (double) n) + 1;
             true;
             guess--) {
            // guess^n by repeated squaring in int arithmetic, so a product past 2^31 - 1 wraps.
            int power = 1;
            int remaining = n;
            int node = guess;
            while (remaining > 1) {
                if (0 != (remaining & 1)) power = power * node;
                node = node * node;
                remaining >>= 1;
            }
            if (1 == remaining) power = power * node;
            if (power <= value) return guess;
        }
    }

    /**
     * Walks the tree from node 0, one bit per step, and returns the entry number stored
     * complemented at the leaf.
     */
    public static int decodeEntry(VqCodebook codebook, BitReader reader) {
        if (codebook == null) codebook.decodeLeaf(reader);
        int node = 0;
        while (codebook.tree[node] >= 0)
            node = reader.readBit(-168483158) != 0 ? codebook.tree[node] : node + 1;
        return ~codebook.tree[node];
    }

    /**
     * Same search as floorNthRoot.
     */
    static int floorNthRoot2(int value, int n) {
        for (int guess = (int) Math.pow((double) value, 1.0 / (double) n) + 1;
             true; guess--) {
            int power = 1;
            int remaining = n;
            int base = guess;
            for (; remaining > 1; remaining >>= 1) {
                if (0 != (remaining & 1))
                    power = power * base;
                base = base * base;
            }
            if (1 == remaining)
                power = power * base;
            if (power <= value) return guess;
        }
    }

    /**
     * Same search as floorNthRoot; the constructor uses it for lookup type 1.
     */
    static int floorNthRoot3(int value, int n) {
        for (int guess = (int) Math.pow((double) value, 1.0 / (double) n) + 1;
             true; guess--) {
            int power = 1;
            int remaining = n;
            int base = guess;
            for (; remaining > 1; remaining >>= 1) {
                if (0 != (remaining & 1))
                    power = power * base;
                base = base * base;
            }
            if (1 == remaining)
                power = power * base;
            if (power <= value) return guess;
        }
    }

    /**
     * Same walk as decodeEntry; readVector, lookupVector and readScaledVector rely on it.
     */
    public static int decodeIndex(VqCodebook codebook, BitReader reader) {
        if (codebook == null) return codebook.decodeValue(reader);
        int node = 0;
        while (codebook.tree[node] >= 0)
            node = reader.readBit(2113899451) != 0 ? codebook.tree[node] : node + 1;
        return ~codebook.tree[node];
    }

    /**
     * Same walk as decodeEntry.
     */
    public static int decodeSlot(VqCodebook codebook, BitReader reader) {
        int node = 0;
        while (codebook.tree[node] >= 0)
            node = (reader.readBit(-658717438) != 0 ? codebook.tree[node] : node + 1);
        return ~codebook.tree[node];
    }

    /**
     * Decodes an entry and returns its stored row, not a copy.
     */
    public static float[] lookupVector(VqCodebook codebook, BitReader reader) {
        int i = decodeIndex(codebook, reader);
        return codebook.vectors[i];
    }

    /**
     * The first 24 bits are read and discarded; then come 16 bits of dimensions and 24 bits of
     * entry count.
     */
    VqCodebook(BitReader reader) {
        reader.readBits(24, 1779182456);
        dimensions = reader.readBits(16, 1651615995);
        entryCount = reader.readBits(24, 1592793035);
        codeLengths = new int[entryCount];
        boolean ordered = reader.readBit(-210166148) != 0;
        // Ordered lengths: a starting length, then per length a count whose width is ilog of the
        // entries still left. Each count covers the next run of entries before the length rises by
        // one. Example: 5 entries, start length 2, and counts 1 then 4 give lengths 2, 3, 3, 3, 3.
        if (ordered) {
            int entry = 0;
            int length = reader.readBits(5, 1474040949) + 1;
            while (entry < entryCount) {
                int count = reader.readBits
                        (IntMath.ilog(entryCount - entry, -1570106860),
                                1937082130);
                for (int i = 0; i < count; i++)
                    codeLengths[entry++] = length;
                length++;
            }
        } else {
            // Sparse mode adds a presence bit per entry; an absent entry gets length 0 and no
            // codeword.
            int sparse = reader.readBit(1019266731) != 0 ? 1 : 0;
            for (int entry = 0; entry < entryCount; entry++) {
                if (sparse != 0 && reader.readBit(483900205) == 0)
                    codeLengths[entry] = 0;
                else
                    codeLengths[entry]
                            = reader.readBits(5, 1541388628) + 1;
            }
        }
        // buildTree reads no bits, so it only needs codeLengths to be complete at this point.
        buildTree();
        // Lookup type 0 leaves leafValues and vectors null.
        int lookupType = reader.readBits(4, 1526067269);
        if (lookupType > 0) {
            int bits = reader.readBits(32, 1790855677);
            float minimum = FloatUnpacker.unpack(bits);
            bits = reader.readBits(32, 1870212549);
            float delta = FloatUnpacker.unpack(bits);
            bits = reader.readBits(4, 1976607084) + 1;
            boolean sequential = reader.readBit(1458926846) != 0;
            int lookupValues;
            // Type 1 shares one list of values across all dimensions, sized as the largest count
            // whose dimensions-th power fits in entryCount. Other types store one value per
            // component.
            if (lookupType == 1)
                lookupValues = floorNthRoot3(entryCount, dimensions);
            else
                lookupValues = entryCount * dimensions;
            leafValues = new int[lookupValues];
            for (int i = 0; i < lookupValues; i++)
                leafValues[i] = reader.readBits(bits, 1505782362);
            vectors = new float[entryCount][dimensions];
            if (lookupType == 1) {
                for (int entry = 0; entry < entryCount; entry++) {
                    float last = 0.0F;
                    int divisor = 1;
                    for (int dim = 0; dim < dimensions; dim++) {
                        // Each dimension takes one base-lookupValues digit of the entry number.
                        // Example: lookupValues 4 and entry 9 give value 1 for dimension 0 and 9/4
                        // % 4 = 2 for dimension 1.
                        int offset = entry / divisor % lookupValues;
                        float value = ((float) leafValues[offset]
                                * delta)
                                + minimum + last;
                        vectors[entry][dim] = value;
                        // In sequential mode each component adds the previous component's value,
                        // so the vector is a running sum.
                        if (sequential)
                            last = value;
                        divisor *= lookupValues;
                    }
                }
            } else {
                for (int entry = 0; entry < entryCount; entry++) {
                    float last = 0.0F;
                    // Type 2 values sit row by row, dimensions values per entry.
                    int offset = entry * dimensions;
                    for (int dim = 0; dim < dimensions; dim++) {
                        float value
                                = ((float) leafValues[offset] * delta + minimum
                                + last);
                        vectors[entry][dim] = value;
                        if (sequential)
                            last = value;
                        offset++;
                    }
                }
            }
        }
    }

    /**
     * Same search as floorNthRoot.
     */
    static int floorNthRoot4(int value, int n) {
        for (int guess = (int) Math.pow((double) value, 1.0 / (double) n) + 1;
             true; guess--) {
            int power = 1;
            int remaining = n;
            int base = guess;
            for (; remaining > 1; remaining >>= 1) {
                if (0 != (remaining & 1))
                    power = power * base;
                base = base * base;
            }
            if (1 == remaining)
                power = power * base;
            if (power <= value) return guess;
        }
    }

    /**
     * Same walk as decodeEntry, as an instance method.
     */
    int walkTree(BitReader reader) {
        int i = 0;
        while (tree[i] >= 0)
            i = reader.readBit(-17019535) != 0 ? tree[i] : i + 1;
        return ~tree[i];
    }

    /**
     * Same search as floorNthRoot.
     */
    static int floorNthRoot5(int value, int n) {
        for (int guess = (int) Math.pow((double) value, 1.0 / (double) n) + 1;
             true; guess--) {
            int power = 1;
            int remaining = n;
            int base = guess;
            for (; remaining > 1; remaining >>= 1) {
                if (0 != (remaining & 1))
                    power = power * base;
                base = base * base;
            }
            if (1 == remaining)
                power = power * base;
            if (power <= value) return guess;
        }
    }

    /**
     * Repeats buildTree from the current codeLengths, replacing tree with a newly built array.
     */
    void rebuildTree() {
        int[] codewords = new int[entryCount];
        int[] nextCodes = new int[33];
        for (int entry = 0; entry < entryCount; entry++) {
            int len = codeLengths[entry];
            if (len != 0) {
                int bitValue = 1 << (32 - len);
                int code = nextCodes[len];
                codewords[entry] = code;
                int next;
                if ((code & bitValue) == 0) {
                    next = code | bitValue;
                    for (int bitIdx = len - 1; bitIdx >= 1; bitIdx--) {
                        int prev = nextCodes[bitIdx];
                        if (prev != code) break;
                        int mask = 1 << (32 - bitIdx);
                        if ((prev & mask) != 0) {
                            nextCodes[bitIdx] = nextCodes[bitIdx - 1];
                            break;
                        }
                        nextCodes[bitIdx] = prev | mask;
                    }
                } else {
                    next = nextCodes[len - 1];
                }
                nextCodes[len] = next;
                for (int bitIdx = len + 1; bitIdx <= 32; bitIdx++) {
                    if (nextCodes[bitIdx] == code)
                        nextCodes[bitIdx] = next;
                }
            }
        }
        tree = new int[8];
        int treeSize = 0;
        for (int entry = 0; entry < entryCount; entry++) {
            int len = codeLengths[entry];
            if (len != 0) {
                int code = codewords[entry];
                int node = 0;
                for (int bitIdx = 0; bitIdx < len; bitIdx++) {
                    int bitMask = Integer.MIN_VALUE >>> bitIdx;
                    if ((code & bitMask) != 0) {
                        if (tree[node] == 0) tree[node] = treeSize;
                        node = tree[node];
                    } else {
                        node++;
                    }
                    if (node >= tree.length) {
                        int[] newTree = new int[tree.length * 2];
                        for (int i = 0; i < tree.length; i++) newTree[i] = tree[i];
                        tree = newTree;
                    }
                    bitMask >>>= 1;
                }
                tree[node] = ~entry;
                if (node >= treeSize) treeSize = node + 1;
            }
        }
    }

    /**
     * Same as readVector, returning the stored row unchanged.
     */
    float[] readScaledVector(BitReader reader) {
        int i = VqCodebook.decodeIndex(this, reader);
        return vectors[i];
    }

    /**
     * Steps through leafValues as a branch table: a 1 bit moves to the stored index and a 0 bit to
     * the next slot. It then returns the complement of codeLengths at the stopping slot.
     */
    int decodeValue(BitReader reader) {
        int i = 0;
        while (leafValues[i] >= 0)
            i = reader.readBit(2113899451) != 0 ? leafValues[i]
                    : i + 1;
        return ~codeLengths[i];
    }

    /**
     * Steps through codeLengths as a branch table: a 1 bit moves to leafValues at the current slot
     * and a 0 bit to the next slot. It then returns the complement of leafValues at the stopping
     * slot.
     */
    int decodeLeaf(BitReader reader) {
        int node = 0;
        while (codeLengths[node] >= 0)
            node = (reader.readBit(-17019535) != 0 ? leafValues[node]
                    : node + 1);
        return ~leafValues[node];
    }
}
