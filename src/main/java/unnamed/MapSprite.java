package unnamed;

/**
 * A palette image: width by height bytes that index palette, where index 0 is transparent. The
 * image sits at (xOffset, yOffset) inside a frame of fullWidth by fullHeight. Draws write into
 * the Drawing2D target and clip against its clip rectangle.
 */
public class MapSprite {
    public int[] palette;
    public byte[] pixelIndices;
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public int fullWidth;
    public int fullHeight;

    /** Grows the image to its whole frame, so that the offsets become 0. */
    public void prepare() {
        if (width == fullWidth && height == fullHeight) {
            return;
        }
        byte[] full = new byte[fullWidth * fullHeight];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int fx = x + xOffset;
                int fy = y + yOffset;
                if (fx >= 0 && fy >= 0 && fx < fullWidth && fy < fullHeight) {
                    full[fx + fy * fullWidth] = pixelIndices[x + y * width];
                }
            }
        }
        pixelIndices = full;
        width = fullWidth;
        height = fullHeight;
        xOffset = 0;
        yOffset = 0;
    }

    /** Draws the frame of sprite at (x, y); index 0 is left out. */
    public static void draw(MapSprite sprite, int x, int y) {
        x += sprite.xOffset;
        y += sprite.yOffset;
        for (int row = Math.max(y, Drawing2D.clipTop); row < Math.min(y + sprite.height, Drawing2D.clipBottom); row++) {
            for (int col = Math.max(x, Drawing2D.clipLeft); col < Math.min(x + sprite.width, Drawing2D.clipRight); col++) {
                sprite.plot(col, row, col - x, row - y);
            }
        }
    }

    /** Draws the frame of sprite stretched to w by h. */
    public static void drawScaled(MapSprite sprite, int x, int y, int w, int h) {
        if (w <= 0 || h <= 0 || sprite.fullWidth <= 0 || sprite.fullHeight <= 0) {
            return;
        }
        for (int row = Math.max(y, Drawing2D.clipTop); row < Math.min(y + h, Drawing2D.clipBottom); row++) {
            int sy = (row - y) * sprite.fullHeight / h - sprite.yOffset;
            for (int col = Math.max(x, Drawing2D.clipLeft); col < Math.min(x + w, Drawing2D.clipRight); col++) {
                sprite.plot(col, row, (col - x) * sprite.fullWidth / w - sprite.xOffset, sy);
            }
        }
    }

    /**
     * Draws the frame turned by angle (16384 units a turn, as Angle counts) and scaled by zoom/256 into the box
     * (x, y, w, h), with frame point (anchorX, anchorY) on the box centre, only inside the shape
     * (maskX, maskY, starts, widths): row r of it covers widths[r] pixels from maskX + starts[r].
     */
    public void drawMasked(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom,
            int maskX, int maskY, int[] starts, int[] widths) {
        if (zoom <= 0) {
            return;
        }
        double sin = Math.sin(angle * Math.PI / 8192.0) * 256.0 / zoom;
        double cos = Math.cos(angle * Math.PI / 8192.0) * 256.0 / zoom;
        double centreX = x + w / 2.0;
        double centreY = y + h / 2.0;
        for (int row = Math.max(y, Drawing2D.clipTop); row < Math.min(y + h, Drawing2D.clipBottom); row++) {
            int r = row - maskY;
            if (r < 0 || r >= starts.length) {
                continue;
            }
            int left = Math.max(Math.max(x, Drawing2D.clipLeft), maskX + starts[r]);
            int right = Math.min(Math.min(x + w, Drawing2D.clipRight), maskX + starts[r] + widths[r]);
            double dy = row + 0.5 - centreY;
            for (int col = left; col < right; col++) {
                double dx = col + 0.5 - centreX;
                plot(col, row, (int) Math.floor(anchorX + dx * cos + dy * sin) - xOffset,
                        (int) Math.floor(anchorY + dy * cos - dx * sin) - yOffset);
            }
        }
    }

    /** Writes image pixel (sx, sy) to target pixel (x, y), unless it is outside or index 0. */
    void plot(int x, int y, int sx, int sy) {
        if (sx < 0 || sy < 0 || sx >= width || sy >= height) {
            return;
        }
        int index = pixelIndices[sx + sy * width] & 0xff;
        if (index != 0) {
            Drawing2D.pixels[Drawing2D.bufferOffset + y * Drawing2D.width + x] = palette[index];
        }
    }
}
