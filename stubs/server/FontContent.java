// Stand-in for the game's update and login server: the game's fonts, drawn from the JDK's fonts.
package server;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;

/**
 * The fonts that the client draws text with, drawn at start from the JDK's sans-serif fonts
 * without antialiasing. Each font is a group of the sprite archive (one frame per character code
 * 0..255, Windows-1252: u16 canvas width, u16 canvas height, u16 256; u8 palette size 1, u24
 * white; per frame i16 x offset from the pen, i16 y offset from the top of the line, u16 width,
 * u16 height, one u8 per pixel, 1 where inked) and the same group of the font archive (u8 ascent,
 * then the u8 advance width of each code).
 */
final class FontContent {
    static final int SPRITES = 8;
    static final int FONTS = 13;
    /** Group ids and styles, as the client names them (client.FONT_SMALL, FONT_PLAIN, FONT_BOLD). */
    static final int[] IDS = {300, 301, 302};
    static final int[] STYLES = {Font.PLAIN, Font.PLAIN, Font.BOLD};
    static final int[] SIZES = {11, 12, 12};

    private FontContent() {
    }

    static void addTo(Store store) {
        for (int i = 0; i < IDS.length; i++) {
            byte[][] files = font(new Font(Font.SANS_SERIF, STYLES[i], SIZES[i]));
            store.put(SPRITES, IDS[i], "", new byte[][] {files[0]});
            store.put(FONTS, IDS[i], "", new byte[][] {files[1]});
        }
    }

    /** The glyph sprite file and the metrics file of a font. */
    static byte[][] font(Font font) {
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        FontMetrics metrics = probe.createGraphics().getFontMetrics(font);
        int ascent = metrics.getAscent();
        int height = ascent + metrics.getDescent();
        int cell = metrics.getMaxAdvance() + 4;
        Charset charset = Charset.forName("windows-1252");
        Out sprite = new Out().u16(cell).u16(height).u16(256).u8(1).u24(0xffffff);
        Out widths = new Out().u8(ascent);
        for (int code = 0; code < 256; code++) {
            String text = code < 32 ? "" : new String(new byte[] {(byte) code}, charset);
            BufferedImage image = new BufferedImage(cell, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            g.setFont(font);
            g.drawString(text, 2, ascent);
            g.dispose();
            int left = cell;
            int right = -1;
            int top = height;
            int bottom = -1;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < cell; x++) {
                    if ((image.getRGB(x, y) & 0xffffff) != 0) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (right < 0) {
                sprite.u16(0).u16(0).u16(0).u16(0);
            } else {
                sprite.u16(left - 2).u16(top).u16(right - left + 1).u16(bottom - top + 1);
                for (int y = top; y <= bottom; y++) {
                    for (int x = left; x <= right; x++) {
                        sprite.u8((image.getRGB(x, y) & 0xffffff) != 0 ? 1 : 0);
                    }
                }
            }
            widths.u8(text.isEmpty() ? 0 : Math.min(255, metrics.stringWidth(text)));
        }
        return new byte[][] {sprite.toArray(), widths.toArray()};
    }
}
