package unnamed;

/**
 * Draws a short message in a framed box over the 3D viewport.
 */
public class ViewportMessageBox {

    /**
     * Draws text in a black box with a white frame, at the viewport's top left corner, or at its
     * centre when centred is set.
     */
    static void draw(String text, boolean centred, int guard) {
        Font font = Fonts.plain;
        if (font == null || text == null) {
            return;
        }
        int left = client.viewportX * 811650237;
        int top = client.viewportY * 818586141;
        int boxWidth = font.stringWidth(text) + 8;
        int boxHeight = font.ascent + font.maxDescent + 8;
        int x = left + 6;
        int y = top + 6;
        if (centred) {
            x = left + (client.viewportWidth * 922573337 - boxWidth) / 2;
            y = top + (client.viewportHeight * -213322983 - boxHeight) / 2;
        }
        Drawing2D.fillRect(x, y, boxWidth, boxHeight, 0);
        Drawing2D.drawRect(x, y, boxWidth, boxHeight, 0xffffff);
        font.drawCentered(text, x + boxWidth / 2, y + 4 + font.ascent, 0xffffff, -1);
    }
}
