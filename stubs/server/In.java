// Stand-in for the game's update and login server: reads the payload of a packet the client sent.
package server;

import java.nio.charset.StandardCharsets;

/** Reads fields in the byte orders of {@link Out}, from a payload that the client sent. */
public final class In {
    private final byte[] data;
    private int position;

    public In(byte[] data) {
        this.data = data;
    }

    public int u8() {
        return data[position++] & 0xff;
    }

    public int u8A() {
        return u8() - 128 & 0xff;
    }

    public int u8S() {
        return 128 - u8() & 0xff;
    }

    public int u8N() {
        return -u8() & 0xff;
    }

    public int u16() {
        return u8() << 8 | u8();
    }

    public int u16LE() {
        return u8() | u8() << 8;
    }

    public int u16A() {
        return u8() << 8 | u8A();
    }

    public int u16LEA() {
        return u8A() | u8() << 8;
    }

    public int i32() {
        return u16() << 16 | u16();
    }

    public int i32LE() {
        return u16LE() | u16LE() << 16;
    }

    public int i32ME() {
        int b1 = u8();
        int b0 = u8();
        int b3 = u8();
        int b2 = u8();
        return b3 << 24 | b2 << 16 | b1 << 8 | b0;
    }

    public long i64() {
        return (long) i32() << 32 | i32() & 0xffffffffL;
    }

    public String str() {
        int start = position;
        while (data[position] != 0) {
            position++;
        }
        return new String(data, start, position++ - start, StandardCharsets.ISO_8859_1);
    }

    public byte[] bytes(int length) {
        byte[] b = java.util.Arrays.copyOfRange(data, position, position + length);
        position += length;
        return b;
    }

    public int remaining() {
        return data.length - position;
    }
}
