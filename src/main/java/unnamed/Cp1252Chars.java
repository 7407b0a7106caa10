package unnamed;

/**
 * The characters that the protocol's single-byte codes 128 to 159 stand for (Windows-1252);
 * '\0' where a code stands for none.
 */
public class Cp1252Chars {

    public static final char[] chars = new char[32];

    static {
        byte[] codes = new byte[32];
        for (int i = 0; i < 32; i++) {
            codes[i] = (byte) (128 + i);
        }
        String decoded = new String(codes, TextEncoder.CHARSET);
        for (int i = 0; i < 32; i++) {
            char c = decoded.charAt(i);
            chars[i] = c == '\ufffd' || c == codes[i] + 256 ? '\0' : c;
        }
    }
}
