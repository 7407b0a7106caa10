package unnamed;

/** Text handling of chat lines. */
public class TextRenderer {

    /** The string of the decoded chat characters. */
    public static String readText(char[] chars) {
        return new String(chars);
    }
}
