package unnamed;

/**
 * The plain characters a name may hold: ASCII letters and digits.
 */
public class TextCharset {

    public static boolean isAllowed(char c, byte guard) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
    }
}
