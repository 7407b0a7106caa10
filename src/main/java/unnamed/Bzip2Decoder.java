/*
 * Decodes a bzip2 stream block by block, following the standard layout. Each block goes through
 * its symbol map, Huffman tables and selectors, then move-to-front and run decoding into tt, the
 * inverse Burrows-Wheeler walk, and the final run-length step into out. The bit reader's position,
 * bitPos, is the only state the steps share; it runs most significant bit first across the whole
 * input. Decoding ends at the stream-end marker or once outLength bytes are written, whichever
 * comes first.
 */
package unnamed;

/**
 * Decoder for the bzip2 payload of a type-1 container, whose "BZh" signature is left out (it is
 * skipped when present). Reads from in at offset and fills out with outLength bytes.
 */
public class Bzip2Decoder {
    static final int MAX_BLOCK = 900000;
    static final int MAX_GROUPS = 6;
    static final int MAX_ALPHA = 258;
    static final int MAX_CODE_LEN = 20;

    byte[] input;
    int bitPos;

    /**
     * Reads n bits most significant first, so bits(3) on bits 1,0,1 gives 5.
     */
    int bits(int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            int p = this.bitPos++;
            v = v << 1 | (this.input[p >> 3] >> (7 - (p & 7)) & 1);
        }
        return v;
    }

    int bit() {
        return this.bits(1);
    }

    /** Decodes and returns the number of bytes written (outLength once the stream is whole). */
    public static int copy(byte[] out, int outLength, byte[] in, int inLength, int offset) {
        Bzip2Decoder d = new Bzip2Decoder();
        d.input = in;
        // The four skipped bytes are the signature and the block-size digit that follows it.
        if (in.length >= offset + 4 && in[offset] == 'B' && in[offset + 1] == 'Z' && in[offset + 2] == 'h') {
            offset += 4;
        }
        d.bitPos = offset * 8;
        int written = 0;
        int[] tt = new int[MAX_BLOCK];
        while (written < outLength) {
            // The 48-bit block header value starts a block; the stream-end value stops decoding
            // before outLength is reached.
            long magic = (long) d.bits(24) << 24 | d.bits(24);
            if (magic == 0x177245385090L) {
                break;
            }
            if (magic != 0x314159265359L) {
                throw new RuntimeException();
            }
            // Skips the block checksum and the randomised flag, neither of which is checked or
            // used.
            d.bits(32);
            d.bit();
            int origPtr = d.bits(24);
            // Each set bit of this mask says a 16-bit row follows for that range of 16 byte
            // values; seqToUnseq lists the used bytes in ascending order.
            int used = d.bits(16);
            byte[] seqToUnseq = new byte[256];
            int inUse = 0;
            for (int i = 0; i < 16; i++) {
                if ((used & 0x8000 >> i) != 0) {
                    int row = d.bits(16);
                    for (int j = 0; j < 16; j++) {
                        if ((row & 0x8000 >> j) != 0) {
                            seqToUnseq[inUse++] = (byte) (i * 16 + j);
                        }
                    }
                }
            }
            // Symbols 0 and 1 encode zero runs, symbols 2 to inUse are move-to-front positions 1
            // to inUse-1, and inUse+1 ends the block.
            int alphaSize = inUse + 2;
            int groups = d.bits(3);
            int selectorCount = d.bits(15);
            byte[] mtfGroups = new byte[MAX_GROUPS];
            for (int i = 0; i < groups; i++) {
                mtfGroups[i] = (byte) i;
            }
            byte[] selectors = new byte[selectorCount];
            // Each selector is a unary-coded index into a move-to-front list of the group numbers.
            for (int i = 0; i < selectorCount; i++) {
                int j = 0;
                while (d.bit() == 1) {
                    j++;
                }
                byte v = mtfGroups[j];
                for (; j > 0; j--) {
                    mtfGroups[j] = mtfGroups[j - 1];
                }
                mtfGroups[0] = v;
                selectors[i] = v;
            }
            int[][] limit = new int[groups][MAX_CODE_LEN + 2];
            int[][] base = new int[groups][MAX_CODE_LEN + 2];
            int[][] perm = new int[groups][MAX_ALPHA];
            int[] minLens = new int[groups];
            for (int g = 0; g < groups; g++) {
                int[] len = new int[alphaSize];
                // Code lengths are delta-coded from a 5-bit start: each 1 bit is followed by 0 to
                // add one or 1 to subtract one, and a 0 bit ends the symbol.
                int curr = d.bits(5);
                for (int s = 0; s < alphaSize; s++) {
                    while (d.bit() == 1) {
                        curr += d.bit() == 0 ? 1 : -1;
                    }
                    len[s] = curr;
                }
                int min = 32;
                int max = 0;
                for (int s = 0; s < alphaSize; s++) {
                    min = Math.min(min, len[s]);
                    max = Math.max(max, len[s]);
                }
                minLens[g] = min;
                int p = 0;
                // perm lists the symbols sorted by code length, then by symbol, which is the order
                // of canonical codes.
                for (int l = min; l <= max; l++) {
                    for (int s = 0; s < alphaSize; s++) {
                        if (len[s] == l) {
                            perm[g][p++] = s;
                        }
                    }
                }
                int[] count = new int[MAX_CODE_LEN + 2];
                for (int s = 0; s < alphaSize; s++) {
                    count[len[s]]++;
                }
                int code = 0;
                int index = 0;
                // Lengths {2,2,3,3} give limit[2]=1 and base[2]=0, then limit[3]=5 and base[3]=-2,
                // so the 3-bit code 100 (4) maps to perm index 2.
                for (int l = 0; l <= MAX_CODE_LEN; l++) {
                    base[g][l] = index - code;
                    code += count[l];
                    index += count[l];
                    limit[g][l] = code - 1;
                    code <<= 1;
                }
            }
            int eob = inUse + 1;
            byte[] mtf = new byte[256];
            for (int i = 0; i < 256; i++) {
                mtf[i] = (byte) i;
            }
            int[] counts = new int[256];
            int n = 0;
            int groupIndex = -1;
            int groupLeft = 0;
            int run = 0;
            int runWeight = 1;
            while (true) {
                // The Huffman group changes every 50 symbols, following the next selector.
                if (groupLeft == 0) {
                    groupIndex++;
                    groupLeft = 50;
                }
                groupLeft--;
                int g = selectors[groupIndex];
                int l = minLens[g];
                int code = d.bits(l);
                // Reads more bits while the code exceeds the largest code of the current length.
                while (code > limit[g][l]) {
                    l++;
                    code = code << 1 | d.bit();
                }
                int sym = perm[g][code + base[g][l]];
                if (sym <= 1) {
                    // Run symbols form bijective base 2, so symbol 1 then symbol 0 gives a run of
                    // 2*1 + 1*2 = 4.
                    run += (sym + 1) * runWeight;
                    runWeight <<= 1;
                    continue;
                }
                // A pending run repeats the byte at the front of the move-to-front list; the run
                // is flushed before the next symbol is handled.
                if (run > 0) {
                    byte b = seqToUnseq[mtf[0] & 0xff];
                    counts[b & 0xff] += run;
                    for (; run > 0; run--) {
                        tt[n++] = b & 0xff;
                    }
                    runWeight = 1;
                }
                if (sym == eob) {
                    break;
                }
                // Symbol s means move-to-front position s-1; the byte there moves to the front.
                int j = sym - 1;
                byte v = mtf[j];
                System.arraycopy(mtf, 0, mtf, 1, j);
                mtf[0] = v;
                byte b = seqToUnseq[v & 0xff];
                counts[b & 0xff]++;
                tt[n++] = b & 0xff;
            }
            int[] start = new int[256];
            for (int i = 1; i < 256; i++) {
                start[i] = start[i - 1] + counts[i - 1];
            }
            // Builds the inverse transform links: the low 8 bits hold each byte and the high bits
            // hold the next position in the walk.
            for (int i = 0; i < n; i++) {
                int b = tt[i] & 0xff;
                tt[start[b]++] |= i << 8;
            }
            int pos = tt[origPtr] >> 8;
            int last = -1;
            int same = 0;
            for (int i = 0; i < n && written < outLength; i++) {
                int entry = tt[pos];
                int b = entry & 0xff;
                pos = entry >> 8;
                // After four equal bytes the next value is a repeat count, so A A A A 3 writes
                // seven A; the counter then starts again.
                if (same == 4) {
                    for (int k = 0; k < b && written < outLength; k++) {
                        out[written++] = (byte) last;
                    }
                    same = 0;
                    last = -1;
                    continue;
                }
                if (b == last) {
                    same++;
                } else {
                    same = 1;
                    last = b;
                }
                out[written++] = (byte) b;
            }
        }
        return written;
    }
}
