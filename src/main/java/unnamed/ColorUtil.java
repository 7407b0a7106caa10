package unnamed;

/**
 * Colour helpers for text drawing.
 */
public class ColorUtil {

    /**
     * Opacity for Font drawing (0..256, 256 opaque) from a component transparency (0 opaque,
     * 255 almost invisible).
     */
    public static int toAlpha(int transparency, int guard) {
        return 256 - (transparency & 0xff);
    }
}
