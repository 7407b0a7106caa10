package unnamed;

/**
 * The colour pattern that chat colour types 13 to 20 carry: one byte per colour, the first
 * characters of the message taking the colours in turn. A byte's low six bits pick one of 64 hues
 * of the colour palette, at the saturation and lightness that colour type 12 uses.
 */
public class BytePattern {

    /** The colours of the pattern bytes, or null when there are none. */
    public static int[] decode(byte[] bytes, int guard) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        int[] colours = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            colours[i] = TriangleRasterizer.colourPalette[(bytes[i] & 63) << 10 | 7 << 7 | 64];
        }
        return colours;
    }
}
