/*
 * Round-trips values through the client's Buffer. Two ints and a string are written and read back,
 * ending at the same position. A 16-byte block is XTEA-encrypted and then decrypted with the same
 * keys back to its original bytes. The position helper decodes the multiplied position field that
 * both tests check.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The byte buffer's writers and readers agree, and its XTEA cipher inverts itself. */
class BufferTest {

    /** The stored position is multiplied; 769523041 reads it back. */
    static int position(Buffer buffer) {
        return buffer.position * 769523041;
    }

    @Test
    void readsBackWhatItWrites() {
        Buffer buffer = new Buffer(64);
        buffer.writeInt(0x12345678, 0);
        buffer.writeInt(-2, 0);
        buffer.writeString("hello world", -845418528);
        // Two 4-byte ints plus the 11 characters and one byte after them give 4 + 4 + 12 = 20.
        assertEquals(20, position(buffer));

        buffer.position = 0;
        assertEquals(0x12345678, Buffer.readIntStaticChecked(buffer, 0));
        assertEquals(-2, Buffer.readIntStaticChecked(buffer, 0));
        assertEquals("hello world", buffer.readString((byte) 6));
        assertEquals(20, position(buffer));
    }

    @Test
    void xteaDecryptsWhatItEncrypts() {
        int[] keys = {0x01234567, 0x89abcdef, 0xfedcba98, 0x76543210};
        Buffer buffer = new Buffer(16);
        for (int i = 0; i < 16; i++) {
            buffer.data[i] = (byte) i;
        }
        byte[] plain = buffer.data.clone();

        buffer.encryptXtea(keys, 0, 16, (byte) -2);
        // Encryption leaves the position at 0, so it is set to 16, multiplied, before decrypting
        // the block.
        assertEquals(0, position(buffer));
        assertEquals(false, java.util.Arrays.equals(plain, buffer.data));

        buffer.position = 16 * -1278253407;
        buffer.decryptXteaChecked(keys, -1900000000);
        assertArrayEquals(plain, buffer.data);
    }
}
