package unnamed;

/** Decodes text from the single-byte character set of the protocol (Windows-1252). */
public class TextDecoder {

    /** Decodes {@code length} bytes of {@code data} from {@code start}, one character per byte. */
    public static String decode(byte[] data, int start, int length, int guard) {
        return new String(data, start, length, TextEncoder.CHARSET);
    }
}
