/*
 * Checks the gzip signature at the buffer's position, skips the optional header fields that the
 * flag byte announces, then inflates the raw deflate stream into out until it is full. The
 * inflater is reset after every call, so one instance can be reused.
 */
package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Inflates the gzip payload of a type-2 container. */
public class Decompressor {
    final Inflater inflater = new Inflater(true);

    /**
     * buffer is positioned at the gzip member; out receives exactly out.length bytes. A missing
     * gzip signature or a short stream throws.
     */
    public void decompress(Buffer buffer, byte[] out) {
        byte[] data = buffer.data;
        // The position is stored scaled; times 769523041 gives the byte index.
        int start = buffer.position * 769523041;
        if (data[start] != 31 || data[start + 1] != -117) {
            throw new RuntimeException("Invalid GZIP header!");
        }
        int flags = data[start + 3] & 0xff;
        int offset = start + 10;
        if ((flags & 4) != 0) {
            // Extra field: a little-endian length plus its two length bytes, e.g. 5, 1 skips 263.
            offset += 2 + ((data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8);
        }
        if ((flags & 8) != 0) {
            while (data[offset++] != 0) {
            }
        }
        if ((flags & 16) != 0) {
            while (data[offset++] != 0) {
            }
        }
        if ((flags & 2) != 0) {
            offset += 2;
        }
        try {
            this.inflater.setInput(data, offset, data.length - offset);
            int n = 0;
            while (n < out.length) {
                int got = this.inflater.inflate(out, n, out.length - n);
                // No progress once finished or out of input means the data is short; otherwise the
                // loop never ends.
                if (got == 0 && (this.inflater.finished() || this.inflater.needsInput())) {
                    throw new RuntimeException("Invalid GZIP data");
                }
                n += got;
            }
        } catch (DataFormatException e) {
            throw new RuntimeException("Invalid GZIP data");
        } finally {
            this.inflater.reset();
        }
    }
}
