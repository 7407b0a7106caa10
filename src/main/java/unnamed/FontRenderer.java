package unnamed;

/** Draws laid-out text with a Font into the Drawing2D target. */
public class FontRenderer {

    public static int charWidth(Font font, char c) {
        return font.charWidths[c & 255];
    }

    /**
     * Draws every cell of {@code range} at ({@code x}, {@code y}) plus the cell's position, whose y
     * is the baseline. An outline colour other than -1 is drawn first, one pixel down and right, as
     * a shadow. An alpha from 0 to 255 blends the text; -1 draws it opaque.
     */
    public static void drawGlyphs(Font font, TextRange range, int x, int y, int colour, int outlineColour, int alpha) {
        int length = TextRange.lengthOf(range, (byte) 0);
        for (int i = 0; i < length; i++) {
            TextCell cell = TextRange.getItemAt(range, i, 1492749135);
            int penX = x + cell.x * -1551432421;
            int penY = y + cell.y * -2113079047 - font.ascent;
            if (outlineColour != -1) {
                drawGlyph(font, cell.character, penX + 1, penY + 1, outlineColour, alpha);
            }
            drawGlyph(font, cell.character, penX, penY, colour, alpha);
        }
    }

    static void drawGlyph(Font font, char c, int x, int y, int colour, int alpha) {
        int code = c & 255;
        byte[] pixels = font.glyphPixels[code];
        if (pixels == null || Drawing2D.pixels == null) {
            return;
        }
        int width = font.glyphWidths[code];
        int height = font.glyphHeights[code];
        int left = x + font.glyphLeft[code];
        int top = y + font.glyphTop[code];
        for (int row = 0; row < height; row++) {
            int py = top + row;
            if (py < Drawing2D.clipTop || py >= Drawing2D.clipBottom) {
                continue;
            }
            for (int column = 0; column < width; column++) {
                int px = left + column;
                if (px < Drawing2D.clipLeft || px >= Drawing2D.clipRight || pixels[row * width + column] == 0) {
                    continue;
                }
                int index = Drawing2D.bufferOffset + py * Drawing2D.width + px;
                if (alpha < 0 || alpha >= 255) {
                    Drawing2D.pixels[index] = colour;
                } else {
                    int dst = Drawing2D.pixels[index];
                    int inverse = 256 - alpha;
                    Drawing2D.pixels[index] = ((colour & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
                            + ((colour & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
                }
            }
        }
    }
}
