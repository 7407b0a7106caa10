package unnamed;

/**
 * Characters that separate the words of a name; they are cut from both ends before a name is
 * cleaned.
 */
public class TextTrim {

    public static boolean isTrimmable(char c, byte guard) {
        return c == ' ' || c == '\u00a0' || c == '_' || c == '-';
    }
}
