package unnamed;

import java.nio.charset.Charset;

/** Writes text in the single-byte character set of the protocol (Windows-1252). */
public class TextEncoder {
    static final Charset CHARSET = Charset.forName("windows-1252");

    /**
     * Encodes the characters {@code start..end-1} of {@code text} into {@code dest} at {@code offset},
     * one byte per character (an unmappable character becomes '?'), and returns the number of bytes written.
     */
    public static int encode(String text, int start, int end, byte[] dest, int offset, int guard) {
        byte[] bytes = text.substring(start, end).getBytes(CHARSET);
        System.arraycopy(bytes, 0, dest, offset, bytes.length);
        return bytes.length;
    }
}
