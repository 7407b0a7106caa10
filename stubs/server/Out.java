// Stand-in for the game's update and login server: a growing byte buffer for the packets it sends.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes the fields of a packet in the byte orders that the client's readers take: big-endian
 * unless named otherwise; "A" adds 128 to the low byte, "S" writes 128 minus it, "N" its negation;
 * "LE" is little-endian and "ME" the mixed order b1 b0 b3 b2. Bits are written most significant
 * first between {@link #startBits} and {@link #endBits}.
 */
public final class Out {
    private byte[] data = new byte[64];
    private int position;
    private int bitPosition;

    private void ensure(int more) {
        if (position + more > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, position + more));
        }
    }

    public Out u8(int v) {
        ensure(1);
        data[position++] = (byte) v;
        return this;
    }

    public Out u8A(int v) {
        return u8(v + 128);
    }

    public Out u8S(int v) {
        return u8(128 - v);
    }

    public Out u8N(int v) {
        return u8(-v);
    }

    public Out u16(int v) {
        return u8(v >> 8).u8(v);
    }

    public Out u16LE(int v) {
        return u8(v).u8(v >> 8);
    }

    public Out u16A(int v) {
        return u8(v >> 8).u8A(v);
    }

    public Out u16LEA(int v) {
        return u8A(v).u8(v >> 8);
    }

    public Out u24(int v) {
        return u8(v >> 16).u16(v);
    }

    public Out i32(int v) {
        return u16(v >> 16).u16(v);
    }

    public Out i32LE(int v) {
        return u16LE(v).u16LE(v >> 16);
    }

    public Out i32ME(int v) {
        return u8(v >> 8).u8(v).u8(v >> 24).u8(v >> 16);
    }

    public Out i64(long v) {
        return i32((int) (v >> 32)).i32((int) v);
    }

    /** A string ended by a 0 byte (ISO-8859-1). */
    public Out str(String s) {
        return bytes(s.getBytes(StandardCharsets.ISO_8859_1)).u8(0);
    }

    /** One byte below 128, else two bytes with the top bit set (values below 32768). */
    public Out smart(int v) {
        return v < 128 ? u8(v) : u16(v + 32768);
    }

    public Out bytes(byte[] b) {
        return bytes(b, 0, b.length);
    }

    public Out bytes(byte[] b, int offset, int length) {
        ensure(length);
        System.arraycopy(b, offset, data, position, length);
        position += length;
        return this;
    }

    /** Starts bit access at the current byte. */
    public Out startBits() {
        bitPosition = position * 8;
        return this;
    }

    /** Writes the low count bits of v. */
    public Out bits(int count, int v) {
        for (int i = count - 1; i >= 0; i--) {
            int at = bitPosition >> 3;
            ensure(at + 1 - position);
            if (at >= position) {
                data[at] = 0;
                position = at + 1;
            }
            if ((v >> i & 1) != 0) {
                data[at] |= (byte) (0x80 >> (bitPosition & 7));
            }
            bitPosition++;
        }
        return this;
    }

    /** Ends bit access: later bytes start at the next whole byte. */
    public Out endBits() {
        position = (bitPosition + 7) >> 3;
        return this;
    }

    public int length() {
        return position;
    }

    public byte[] toArray() {
        return Arrays.copyOf(data, position);
    }
}
