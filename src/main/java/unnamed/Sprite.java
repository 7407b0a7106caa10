package unnamed;

import net.runelite.api.SpritePixels;

/**
 * A true-colour image: width by height pixels of 0xRRGGBB, row after row, where 0 is
 * transparent. The image sits at (xOffset, yOffset) inside a frame of fullWidth by fullHeight;
 * draws place the frame at the given point. Every draw writes into the Drawing2D target and
 * clips against its clip rectangle.
 */
public class Sprite implements SpritePixels {
    public int[] pixels;
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public int fullWidth;
    public int fullHeight;

    public Sprite() {
    }

    public Sprite(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = this.fullWidth = width;
        this.height = this.fullHeight = height;
    }

    /** A blank (transparent) image of the given size. */
    public Sprite(int width, int height) {
        this(new int[width * height], width, height);
    }

    /** A copy with its own pixel array. */
    public Sprite copy() {
        Sprite copy = new Sprite(pixels.clone(), width, height);
        copy.xOffset = xOffset;
        copy.yOffset = yOffset;
        copy.fullWidth = fullWidth;
        copy.fullHeight = fullHeight;
        return copy;
    }

    /** Makes this image the target of Drawing2D, without a depth buffer. */
    public void setRasterTarget() {
        Drawing2D.blitPixels(pixels, width, height, null);
    }

    /** Draws the image with every pixel, transparent ones included. */
    public void drawAt(int x, int y) {
        blit(x + xOffset, y + yOffset, 256, false);
    }

    /** Draws the image; pixels of value 0 are left out. */
    public void draw(int x, int y) {
        blit(x + xOffset, y + yOffset, 256, true);
    }

    /** Same as {@link #draw(int, int)}. */
    public void setPosition(int x, int y) {
        draw(x, y);
    }

    /** Draws the image blended at alpha 0..256 (256 is opaque); pixels of value 0 are left out. */
    public void drawAlpha(int x, int y, int alpha) {
        blit(x + xOffset, y + yOffset, alpha, true);
    }

    /** Same as {@link #drawAlpha(int, int, int)}. */
    public void drawTransparent(int x, int y, int alpha) {
        drawAlpha(x, y, alpha);
    }

    /** Draws the frame stretched to w by h. */
    public void drawScaled(int x, int y, int w, int h) {
        drawScaledAlpha(x, y, w, h, 256);
    }

    /** Draws the frame stretched to w by h, blended at alpha 0..256. */
    public void drawScaledAlpha(int x, int y, int w, int h, int alpha) {
        if (w <= 0 || h <= 0 || fullWidth <= 0 || fullHeight <= 0) {
            return;
        }
        for (int row = Math.max(y, Drawing2D.clipTop); row < Math.min(y + h, Drawing2D.clipBottom); row++) {
            int sy = (row - y) * fullHeight / h - yOffset;
            if (sy < 0 || sy >= height) {
                continue;
            }
            for (int col = Math.max(x, Drawing2D.clipLeft); col < Math.min(x + w, Drawing2D.clipRight); col++) {
                int sx = (col - x) * fullWidth / w - xOffset;
                if (sx >= 0 && sx < width) {
                    plot(col, row, pixels[sx + sy * width], alpha);
                }
            }
        }
    }

    /**
     * Draws the frame turned by angle (2048 units a turn) about its centre, placed at centre
     * (x, y), with scale 4096 for the natural size.
     */
    public void drawRotated(int x, int y, int angle, int scale) {
        if (scale <= 0) {
            return;
        }
        int w = fullWidth * scale >> 12;
        int h = fullHeight * scale >> 12;
        int side = (int) Math.ceil(Math.sqrt((double) w * w + (double) h * h)) + 1;
        drawRotated(x - side / 2, y - side / 2, side, side, fullWidth / 2, fullHeight / 2, angle * 8, scale >> 4, 0, 0, null, null);
    }

    /**
     * Draws the frame turned by angle (16384 units a turn, as Angle counts) and scaled by
     * zoom/256 into the box (x, y, w, h): frame point (anchorX, anchorY) lands on the box centre. When starts is not
     * null, only the pixels inside the shape (maskX, maskY, starts, widths) are drawn: row r of it
     * covers widths[r] pixels from maskX + starts[r].
     */
    public void drawRotated(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom,
            int maskX, int maskY, int[] starts, int[] widths) {
        drawRotated(x, y, w, h, anchorX, anchorY, angle * Math.PI / 8192.0, zoom, maskX, maskY, starts, widths);
    }

    /** As the int form, with the angle in radians. */
    public void drawRotated(int x, int y, int w, int h, int anchorX, int anchorY, double angle, int zoom,
            int maskX, int maskY, int[] starts, int[] widths) {
        if (zoom <= 0) {
            return;
        }
        double sin = Math.sin(angle) * 256.0 / zoom;
        double cos = Math.cos(angle) * 256.0 / zoom;
        double centreX = x + w / 2.0;
        double centreY = y + h / 2.0;
        for (int row = Math.max(y, Drawing2D.clipTop); row < Math.min(y + h, Drawing2D.clipBottom); row++) {
            int left = Math.max(x, Drawing2D.clipLeft);
            int right = Math.min(x + w, Drawing2D.clipRight);
            if (starts != null) {
                int r = row - maskY;
                if (r < 0 || r >= starts.length) {
                    continue;
                }
                left = Math.max(left, maskX + starts[r]);
                right = Math.min(right, maskX + starts[r] + widths[r]);
            }
            double dy = row + 0.5 - centreY;
            for (int col = left; col < right; col++) {
                double dx = col + 0.5 - centreX;
                int sx = (int) Math.floor(anchorX + dx * cos + dy * sin) - xOffset;
                int sy = (int) Math.floor(anchorY + dy * cos - dx * sin) - yOffset;
                if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                    plot(col, row, pixels[sx + sy * width], 256);
                }
            }
        }
    }

    /**
     * Draws the image at (maskX + x, maskY + y), only inside the shape (maskX, maskY, w, h):
     * row r of it covers widths[r] pixels from starts[r].
     */
    public void drawClipped(int x, int y, int maskX, int maskY, int w, int h, int[] starts, int[] widths) {
        for (int j = 0; j < height; j++) {
            int r = y + yOffset + j;
            if (r < 0 || r >= h || r >= starts.length) {
                continue;
            }
            int row = maskY + r;
            if (row < Drawing2D.clipTop || row >= Drawing2D.clipBottom) {
                continue;
            }
            for (int i = 0; i < width; i++) {
                int c = x + xOffset + i;
                if (c < starts[r] || c >= starts[r] + widths[r] || c >= w) {
                    continue;
                }
                int col = maskX + c;
                if (col >= Drawing2D.clipLeft && col < Drawing2D.clipRight) {
                    plot(col, row, pixels[i + j * width], 256);
                }
            }
        }
    }

    /** Copies the image with its top left corner at (x, y). */
    void blit(int x, int y, int alpha, boolean transparent) {
        int top = Math.max(y, Drawing2D.clipTop);
        int bottom = Math.min(y + height, Drawing2D.clipBottom);
        int left = Math.max(x, Drawing2D.clipLeft);
        int right = Math.min(x + width, Drawing2D.clipRight);
        for (int row = top; row < bottom; row++) {
            int source = (row - y) * width + (left - x);
            for (int col = left; col < right; col++, source++) {
                int colour = pixels[source];
                if (colour != 0 || !transparent) {
                    if (transparent) {
                        plot(col, row, colour, alpha);
                    } else {
                        Drawing2D.pixels[Drawing2D.bufferOffset + row * Drawing2D.width + col] = colour;
                    }
                }
            }
        }
    }

    /** Writes one pixel of the target; 0 is transparent. */
    static void plot(int x, int y, int colour, int alpha) {
        if (colour == 0) {
            return;
        }
        int index = Drawing2D.bufferOffset + y * Drawing2D.width + x;
        if (alpha >= 256) {
            Drawing2D.pixels[index] = colour;
        } else if (alpha > 0) {
            int dst = Drawing2D.pixels[index];
            int inverse = 256 - alpha;
            Drawing2D.pixels[index] = ((colour & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
                    + ((colour & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
        }
    }
}
