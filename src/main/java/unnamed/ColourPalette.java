package unnamed;

/**
 * The markup of text drawn with Font: col tags colour the text between them, br breaks a line.
 * Also the separators numbers are written with.
 */
public class ColourPalette {
    public static final String colorEnd = "</col>";
    public static final String lineBreak = "<br>";
    /** Groups the digits of large numbers. */
    public static final String separator = ",";
    public static final String openBracket = "(";
    public static final String closeBracket = ")";

    /** The tag that draws the following text in the 0xRRGGBB colour. */
    public static String colorTag(int rgb, int guard) {
        return "<col=" + Integer.toHexString(rgb & 0xffffff) + ">";
    }

    /** The tag that draws chat icon iconId in the text. */
    public static String imageTag(int iconId, int guard) {
        return "<img=" + iconId + ">";
    }
}
