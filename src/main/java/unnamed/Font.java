package unnamed;

/**
 * A bitmap font: for each of the 256 character codes its advance width and glyph bitmap (one byte
 * per pixel, non-zero where the glyph is inked, row after row), with the glyph's offset from the
 * pen position; and the font's line metrics.
 */
public class Font {
    /** Advance width of each character code. */
    public int[] charWidths = new int[256];
    /** Distance from one baseline to the next. */
    public int lineHeight;
    /** Height above the baseline that the font reserves. */
    public int ascent;
    /** Largest height of any glyph above the baseline. */
    public int maxAscent;
    /** Largest depth of any glyph below the baseline. */
    public int maxDescent;
    byte[][] glyphPixels = new byte[256][];
    int[] glyphWidths = new int[256];
    int[] glyphHeights = new int[256];
    int[] glyphLeft = new int[256];
    /** Offset of the glyph's top row from the top of the line (the baseline less ascent). */
    int[] glyphTop = new int[256];
}
