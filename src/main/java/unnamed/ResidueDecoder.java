/*
 * Decodes a Vorbis-style residue. The constructor reads its header from a bit stream, and each
 * decode call fills a float buffer by summing codebook vectors over fixed-size partitions.
 * Decoding runs in eight passes. Pass 0 also reads one classification codeword per group of
 * partitions, and the resulting classes pick, through passBooks, which codebook if any applies to
 * each partition in each pass. The four decode methods share the same body.
 */
package unnamed;

public class ResidueDecoder {
    /**
     * Clears the first size values, then adds decoded residue into the partitions between
     * startOffset and endOffset, both clipped to size. Bits are consumed in stream order, so
     * classification words and vector reads must stay interleaved exactly as below.
     */
    void decodeChannels(float[] values, int size, boolean skip, BitReader reader,
                        VqCodebook[] codebooks) {
        // Clearing happens before the skip test, so a skipped channel still comes back as zeros;
        // the += additions below rely on this starting point.
        for (int i = 0; i < size; i++) {
            values[i] = 0.0f;
        }

        if (skip) {
            return;
        }

        int dimensions = codebooks[codebookIndex].dimensions;
        // Example: startOffset 0, endOffset 1000, size 512 and stride 32 give (512 - 0) / 32 = 16
        // partitions. A trailing remainder shorter than stride is not decoded. stride is at least
        // 1, so the division is always defined.
        int partitions = (Math.min(endOffset, size) - Math.min(startOffset, size)) / stride;

        // classes is filled only on pass 0, and later passes reuse it.
        int[] classes = new int[partitions];

        for (int pass = 0; pass < VORBIS_MAX_PASSES; pass++) {
            int partIdx = 0;

            while (partIdx < partitions) {
                if (pass == 0) {
                    // Splits the codeword into dimensions base-partitionCount digits, writing the
                    // least significant digit to the last partition of the group. Example:
                    // partitionCount 4, dimensions 2 and code 9 give classes[partIdx + 1] = 1 and
                    // classes[partIdx] = 2. Digits for partitions past the end are dropped, but
                    // the division still consumes them.
                    int code = VqCodebook.decodeIndex(codebooks[codebookIndex], reader);
                    for (int d = dimensions - 1; d >= 0; d--) {
                        if (partIdx + d < partitions) {
                            classes[partIdx + d] = code % partitionCount;
                        }
                        code /= partitionCount;
                    }
                }

                // Consumes up to dimensions partitions per classification word, the same group the
                // word above described.
                for (int d = 0; d < dimensions && partIdx < partitions; d++, partIdx++) {
                    int classId = classes[partIdx];
                    // passBooks is laid out class-major with eight passes per class; -1 means this
                    // class has no book for this pass, and no bits are read.
                    int bookIdx = passBooks[classId * VORBIS_MAX_PASSES + pass];

                    if (bookIdx >= 0) {
                        int offset = startOffset + partIdx * stride;
                        VqCodebook codebook = codebooks[bookIdx];

                        if (mode == 0) {
                            // Mode 0 interleaves, spreading each vector's entries step apart.
                            // Example: stride 8 with a 2-dimensional book gives step 4, so vector
                            // 0 fills offsets 0 and 4, vector 1 fills 1 and 5, and vector 3 fills
                            // 3 and 7.
                            int step = stride / codebook.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++) {
                                    values[offset + i + j * step] += entry[j];
                                }
                            }
                        } else {
                            // Other modes lay vectors end to end, reading whole vectors until pos
                            // reaches stride.
                            int pos = 0;
                            while (pos < stride) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++, pos++) {
                                    values[offset + pos] += entry[j];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes with the same bit layout, partition rules and pass order as decodeChannels.
     */
    void decodePacked(float[] values, int size, boolean skip, BitReader reader,
                      VqCodebook[] codebooks) {
        for (int i = 0; i < size; i++) {
            values[i] = 0.0f;
        }

        if (skip) {
            return;
        }

        int dimensions = codebooks[codebookIndex].dimensions;
        // When startOffset is at or beyond size, the count is zero: no codeword is read and the
        // buffer stays cleared.
        int partitions = (Math.min(endOffset, size) - Math.min(startOffset, size)) / stride;

        int[] classes = new int[partitions];

        for (int pass = 0; pass < VORBIS_MAX_PASSES; pass++) {
            int partIdx = 0;

            while (partIdx < partitions) {
                if (pass == 0) {
                    int code = VqCodebook.decodeIndex(codebooks[codebookIndex], reader);
                    for (int d = dimensions - 1; d >= 0; d--) {
                        if (partIdx + d < partitions) {
                            classes[partIdx + d] = code % partitionCount;
                        }
                        code /= partitionCount;
                    }
                }

                for (int d = 0; d < dimensions && partIdx < partitions; d++, partIdx++) {
                    int classId = classes[partIdx];
                    // Index example: class 3 on pass 2 reads passBooks[3 * 8 + 2], which is
                    // passBooks[26].
                    int bookIdx = passBooks[classId * VORBIS_MAX_PASSES + pass];

                    if (bookIdx >= 0) {
                        int offset = startOffset + partIdx * stride;
                        VqCodebook codebook = codebooks[bookIdx];

                        if (mode == 0) {
                            int step = stride / codebook.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++) {
                                    values[offset + i + j * step] += entry[j];
                                }
                            }
                        } else {
                            int pos = 0;
                            while (pos < stride) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++, pos++) {
                                    values[offset + pos] += entry[j];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes with the same body and stream order as decodeChannels.
     */
    void decodeInterleaved(float[] values, int size, boolean skip, BitReader reader,
                           VqCodebook[] codebooks) {
        for (int i = 0; i < size; i++) {
            values[i] = 0.0f;
        }

        if (skip) {
            return;
        }

        int dimensions = codebooks[codebookIndex].dimensions;
        int partitions = (Math.min(endOffset, size) - Math.min(startOffset, size)) / stride;

        int[] classes = new int[partitions];

        // Passes run from 0 to 7, and each pass walks every partition, so one partition can
        // receive contributions from several codebooks, summed in place.
        for (int pass = 0; pass < VORBIS_MAX_PASSES; pass++) {
            int partIdx = 0;

            while (partIdx < partitions) {
                if (pass == 0) {
                    int code = VqCodebook.decodeIndex(codebooks[codebookIndex], reader);
                    for (int d = dimensions - 1; d >= 0; d--) {
                        // The bounds check stops the last, partial group from writing past the end
                        // of classes.
                        if (partIdx + d < partitions) {
                            classes[partIdx + d] = code % partitionCount;
                        }
                        code /= partitionCount;
                    }
                }

                for (int d = 0; d < dimensions && partIdx < partitions; d++, partIdx++) {
                    int classId = classes[partIdx];
                    int bookIdx = passBooks[classId * VORBIS_MAX_PASSES + pass];

                    if (bookIdx >= 0) {
                        int offset = startOffset + partIdx * stride;
                        VqCodebook codebook = codebooks[bookIdx];

                        if (mode == 0) {
                            int step = stride / codebook.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++) {
                                    values[offset + i + j * step] += entry[j];
                                }
                            }
                        } else {
                            int pos = 0;
                            while (pos < stride) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++, pos++) {
                                    values[offset + pos] += entry[j];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes with the same body and stream order as decodeChannels.
     */
    void decodeVector(float[] values, int size, boolean skip, BitReader reader,
                      VqCodebook[] codebooks) {
        for (int i = 0; i < size; i++) {
            values[i] = 0.0f;
        }

        if (skip) {
            return;
        }

        int dimensions = codebooks[codebookIndex].dimensions;
        int partitions = (Math.min(endOffset, size) - Math.min(startOffset, size)) / stride;

        int[] classes = new int[partitions];

        for (int pass = 0; pass < VORBIS_MAX_PASSES; pass++) {
            int partIdx = 0;

            while (partIdx < partitions) {
                if (pass == 0) {
                    // Each classification word comes from codebooks[codebookIndex], and that
                    // book's dimensions sets how many partitions each word covers.
                    int code = VqCodebook.decodeIndex(codebooks[codebookIndex], reader);
                    for (int d = dimensions - 1; d >= 0; d--) {
                        if (partIdx + d < partitions) {
                            classes[partIdx + d] = code % partitionCount;
                        }
                        code /= partitionCount;
                    }
                }

                for (int d = 0; d < dimensions && partIdx < partitions; d++, partIdx++) {
                    int classId = classes[partIdx];
                    int bookIdx = passBooks[classId * VORBIS_MAX_PASSES + pass];

                    if (bookIdx >= 0) {
                        // Example: startOffset 64 and stride 32 place partition 2 at offset 128.
                        int offset = startOffset + partIdx * stride;
                        VqCodebook codebook = codebooks[bookIdx];

                        if (mode == 0) {
                            int step = stride / codebook.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++) {
                                    values[offset + i + j * step] += entry[j];
                                }
                            }
                        } else {
                            int pos = 0;
                            while (pos < stride) {
                                float[] entry = codebook.readVector(reader);
                                for (int j = 0; j < codebook.dimensions; j++, pos++) {
                                    values[offset + pos] += entry[j];
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects the vector layout when decoding: 0 interleaves, and any other value lays vectors end
     * to end.
     */
    int mode;
    int startOffset;
    int endOffset;
    /**
     * Partition length in values, stored as the read value plus 1, so it is never zero.
     */
    int stride;
    /**
     * Number of classes, from 1 to 64, and the base used to split classification words.
     */
    int partitionCount;
    int codebookIndex;
    /**
     * Book index for each class and pass, at class * VORBIS_MAX_PASSES + pass, or -1 when there is
     * none.
     */
    int[] passBooks;

    /**
     * Reads the header in stream order: a 16-bit mode, 24-bit start and end, 24-bit stride minus
     * one, 6-bit class count minus one and an 8-bit classification book, then one pass mask per
     * class and the book numbers those masks call for.
     */
    ResidueDecoder(BitReader reader) {
        mode = reader.readBits(16, 1807821863);
        startOffset = reader.readBits(24, 1804601220);
        endOffset = reader.readBits(24, 2125371769);
        stride = reader.readBits(24, 1980761585) + 1;
        partitionCount = reader.readBits(6, 2134560185) + 1;
        codebookIndex = reader.readBits(8, 1662594446);

        int[] classes = new int[partitionCount];
        for (int i = 0; i < partitionCount; i++) {
            int high = 0;
            int low = reader.readBits(3, 1502394951);
            boolean hasHigh = reader.readBit(305258766) != 0;
            if (hasHigh) {
                high = reader.readBits(5, 2074752402);
            }
            // Each class's 8-bit pass mask is 3 low bits plus, when flagged, 5 high bits. Example:
            // low 5 and high 2 give (2 << 3) | 5 = 21, binary 10101, so passes 0, 2 and 4 carry
            // books.
            classes[i] = (high << 3) | low;
        }

        passBooks = new int[partitionCount * VORBIS_MAX_PASSES];
        for (int i = 0; i < partitionCount * VORBIS_MAX_PASSES; i++) {
            // i >> 3 is the class and i & 7 is the pass, matching the class * 8 + pass layout
            // decoding uses. Books are read only for set bits, in class-then-pass order.
            int low = i >> 3;
            int bit = 1 << (i & 7);
            passBooks[i] = (classes[low] & bit) != 0 ? reader.readBits(8, 1719110765) : -1;
        }
    }

    /**
     * Eight passes, one for each bit of a class's pass mask.
     */
    static final int VORBIS_MAX_PASSES = 8;
}
