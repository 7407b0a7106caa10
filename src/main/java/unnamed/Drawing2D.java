package unnamed;

/**
 * The 2D raster: a target buffer of 0xRRGGBB pixels with its size, an optional depth buffer and
 * a clip rectangle (left and top inclusive, right and bottom exclusive), and the primitives that
 * draw into it. Every primitive clips against the current clip.
 */
public class Drawing2D {
    /** Pixels of the current target, row after row. */
    public static int[] pixels;
    /** Width of the current target in pixels. */
    public static int width;
    /** Row length of the current target; set together with width. */
    public static int stride;
    public static int height;
    /** Index in pixels of the target's first pixel. */
    public static int bufferOffset;
    /** Depth values that go with pixels, or null. */
    public static float[] depth;
    public static int clipLeft;
    public static int clipTop;
    public static int clipRight;
    public static int clipBottom;

    /**
     * Makes the given buffer the target and opens the clip to all of it.
     */
    public static void blitPixels(int[] buffer, int bufferWidth, int bufferHeight, float[] depthBuffer) {
        pixels = buffer;
        width = bufferWidth;
        stride = bufferWidth;
        height = bufferHeight;
        bufferOffset = 0;
        depth = depthBuffer;
        setClip(0, 0, bufferWidth, bufferHeight);
    }

    /** Opens the clip to the whole target. */
    public static void resetRasterizer() {
        clipLeft = 0;
        clipTop = 0;
        clipRight = width;
        clipBottom = height;
    }

    /** Sets the clip, limited to the target. */
    public static void setClip(int left, int top, int right, int bottom) {
        clipLeft = left < 0 ? 0 : left;
        clipTop = top < 0 ? 0 : top;
        clipRight = right > width ? width : right;
        clipBottom = bottom > height ? height : bottom;
    }

    /** Sets the clip back to a rectangle that an earlier setClip used. */
    public static void resetClip(int left, int top, int right, int bottom) {
        setClip(left, top, right, bottom);
    }

    /** Narrows the clip to its overlap with the given rectangle. */
    public static void clipTo(int left, int top, int right, int bottom) {
        if (clipLeft < left) {
            clipLeft = left;
        }
        if (clipTop < top) {
            clipTop = top;
        }
        if (clipRight > right) {
            clipRight = right;
        }
        if (clipBottom > bottom) {
            clipBottom = bottom;
        }
    }

    /** Stores the clip as left, top, right, bottom. */
    public static void saveState(int[] state) {
        state[0] = clipLeft;
        state[1] = clipTop;
        state[2] = clipRight;
        state[3] = clipBottom;
    }

    /** Restores a clip stored by saveState. */
    public static void restoreState(int[] state) {
        clipLeft = state[0];
        clipTop = state[1];
        clipRight = state[2];
        clipBottom = state[3];
    }

    public static void saveStateAlt(int[] state) {
        saveState(state);
    }

    public static void restoreStateAlt(int[] state) {
        restoreState(state);
    }

    private static int blend(int dst, int colour, int alpha) {
        int inverse = 256 - alpha;
        return ((colour & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00)
                + ((colour & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
    }

    /** Fills the rectangle with the colour. */
    public static void fillRect(int x, int y, int w, int h, int colour) {
        fillRectAlpha(x, y, w, h, colour, 256);
    }

    /** Clears the rectangle to black. */
    public static void fillRect(int x, int y, int w, int h) {
        fillRectAlpha(x, y, w, h, 0, 256);
    }

    /** Fills the rectangle with the colour at alpha 0..256 (256 is opaque). */
    public static void fillRectAlpha(int x, int y, int w, int h, int colour, int alpha) {
        if (x < clipLeft) {
            w -= clipLeft - x;
            x = clipLeft;
        }
        if (y < clipTop) {
            h -= clipTop - y;
            y = clipTop;
        }
        if (x + w > clipRight) {
            w = clipRight - x;
        }
        if (y + h > clipBottom) {
            h = clipBottom - y;
        }
        for (int row = 0; row < h; row++) {
            int index = bufferOffset + (y + row) * width + x;
            for (int column = 0; column < w; column++, index++) {
                pixels[index] = alpha >= 256 ? colour : blend(pixels[index], colour, alpha);
            }
        }
    }

    /** Fills the rectangle from the top colour to the bottom colour. */
    public static void fillGradient(int x, int y, int w, int h, int top, int bottom) {
        fillGradientAlpha(x, y, w, h, top, bottom, 255, 255);
    }

    /**
     * Fills the rectangle with a vertical gradient of both colour and alpha (0..255).
     */
    public static void fillGradientAlpha(int x, int y, int w, int h, int top, int bottom, int topAlpha, int bottomAlpha) {
        if (h <= 0) {
            return;
        }
        for (int row = 0; row < h; row++) {
            int r = ((top >> 16 & 0xff) * (h - row) + (bottom >> 16 & 0xff) * row) / h;
            int g = ((top >> 8 & 0xff) * (h - row) + (bottom >> 8 & 0xff) * row) / h;
            int b = ((top & 0xff) * (h - row) + (bottom & 0xff) * row) / h;
            int a = (topAlpha * (h - row) + bottomAlpha * row) / h;
            drawHorizontalLineAlpha(x, y + row, w, r << 16 | g << 8 | b, a >= 255 ? 256 : a);
        }
    }

    /** Draws the rectangle's outline. */
    public static void drawRect(int x, int y, int w, int h, int colour) {
        drawRectAlpha(x, y, w, h, colour, 256);
    }

    public static void drawRectAlpha(int x, int y, int w, int h, int colour, int alpha) {
        drawHorizontalLineAlpha(x, y, w, colour, alpha);
        drawHorizontalLineAlpha(x, y + h - 1, w, colour, alpha);
        if (h > 2) {
            drawVerticalLineAlpha(x, y + 1, h - 2, colour, alpha);
            drawVerticalLineAlpha(x + w - 1, y + 1, h - 2, colour, alpha);
        }
    }

    public static void drawRectOutline(int x, int y, int w, int h, int colour, int alpha) {
        drawRectAlpha(x, y, w, h, colour, alpha);
    }

    public static void drawHorizontalLine(int x, int y, int length, int colour) {
        drawHorizontalLineAlpha(x, y, length, colour, 256);
    }

    public static void drawHorizontalLineAlpha(int x, int y, int length, int colour, int alpha) {
        if (y < clipTop || y >= clipBottom) {
            return;
        }
        if (x < clipLeft) {
            length -= clipLeft - x;
            x = clipLeft;
        }
        if (x + length > clipRight) {
            length = clipRight - x;
        }
        int index = bufferOffset + y * width + x;
        for (int i = 0; i < length; i++, index++) {
            pixels[index] = alpha >= 256 ? colour : blend(pixels[index], colour, alpha);
        }
    }

    public static void drawVerticalLine(int x, int y, int length, int colour) {
        drawVerticalLineAlpha(x, y, length, colour, 256);
    }

    public static void drawVerticalLineAlpha(int x, int y, int length, int colour, int alpha) {
        if (x < clipLeft || x >= clipRight) {
            return;
        }
        if (y < clipTop) {
            length -= clipTop - y;
            y = clipTop;
        }
        if (y + length > clipBottom) {
            length = clipBottom - y;
        }
        int index = bufferOffset + y * width + x;
        for (int i = 0; i < length; i++, index += width) {
            pixels[index] = alpha >= 256 ? colour : blend(pixels[index], colour, alpha);
        }
    }

    /** Draws a horizontal run of pixels at alpha 0..256. */
    public static void drawSpan(int x, int y, int length, int colour, int alpha) {
        drawHorizontalLineAlpha(x, y, length, colour, alpha);
    }

    /** Draws a vertical run of pixels at alpha 0..256. */
    public static void drawPixelRun(int x, int y, int length, int colour, int alpha) {
        drawVerticalLineAlpha(x, y, length, colour, alpha);
    }

    private static void plot(int x, int y, int colour, int alpha) {
        if (x >= clipLeft && x < clipRight && y >= clipTop && y < clipBottom) {
            int index = bufferOffset + y * width + x;
            pixels[index] = alpha >= 256 ? colour : blend(pixels[index], colour, alpha);
        }
    }

    /** Draws a one-pixel line between both end points (Bresenham). */
    public static void drawLine(int x1, int y1, int x2, int y2, int colour) {
        int dx = Math.abs(x2 - x1);
        int dy = -Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int error = dx + dy;
        while (true) {
            plot(x1, y1, colour, 256);
            if (x1 == x2 && y1 == y2) {
                return;
            }
            int e2 = error * 2;
            if (e2 >= dy) {
                error += dy;
                x1 += sx;
            }
            if (e2 <= dx) {
                error += dx;
                y1 += sy;
            }
        }
    }

    public static void drawLineSegment(int x1, int y1, int x2, int y2, int colour) {
        drawLine(x1, y1, x2, y2, colour);
    }

    /** Draws a line of the given thickness, as squares of that size along it. */
    public static void drawThickLine(int x1, int y1, int x2, int y2, int thickness, int colour) {
        if (thickness <= 1) {
            drawLine(x1, y1, x2, y2, colour);
            return;
        }
        int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        int half = thickness / 2;
        for (int i = 0; i <= steps; i++) {
            int x = steps == 0 ? x1 : x1 + (x2 - x1) * i / steps;
            int y = steps == 0 ? y1 : y1 + (y2 - y1) * i / steps;
            fillRect(x - half, y - half, thickness, thickness, colour);
        }
    }

    public static void drawQuad(int x1, int y1, int x2, int y2, int thickness, int colour) {
        drawThickLine(x1, y1, x2, y2, thickness, colour);
    }

    public static void fillCircle(int x, int y, int radius, int colour) {
        fillCircle(x, y, radius, colour, 256);
    }

    /** Fills a circle at alpha 0..256. */
    public static void fillCircle(int x, int y, int radius, int colour, int alpha) {
        for (int dy = -radius; dy <= radius; dy++) {
            int dx = (int) Math.sqrt((double) (radius * radius - dy * dy));
            drawHorizontalLineAlpha(x - dx, y + dy, dx * 2 + 1, colour, alpha);
        }
    }

    public static void drawMarker(int x, int y, int radius, int colour, int alpha) {
        fillCircle(x, y, radius, colour, alpha);
    }

    /** Draws the outline of a circle at alpha 0..256. */
    public static void drawArc(int x, int y, int radius, int colour, int alpha) {
        int px = radius;
        int py = 0;
        int error = 1 - radius;
        while (px >= py) {
            plot(x + px, y + py, colour, alpha);
            plot(x - px, y + py, colour, alpha);
            plot(x + px, y - py, colour, alpha);
            plot(x - px, y - py, colour, alpha);
            plot(x + py, y + px, colour, alpha);
            plot(x - py, y + px, colour, alpha);
            plot(x + py, y - px, colour, alpha);
            plot(x - py, y - px, colour, alpha);
            py++;
            if (error < 0) {
                error += 2 * py + 1;
            } else {
                px--;
                error += 2 * (py - px) + 1;
            }
        }
    }

    /** Fills a rectangle given by position and size. */
    public static void drawCircleOutline(int x, int y, int w, int h, int colour) {
        fillRect(x, y, w, h, colour);
    }

    public static void drawBlockFill(int x, int y, int w, int h, int colour) {
        fillRect(x, y, w, h, colour);
    }

    public static void fillRegion(int x, int y, int w, int h, int colour) {
        fillRect(x, y, w, h, colour);
    }

    public static void drawFilledBox(int x, int y, int w, int h, int top, int bottom, int topAlpha, int bottomAlpha) {
        fillGradientAlpha(x, y, w, h, top, bottom, topAlpha, bottomAlpha);
    }

    /** Draws the component's content at x, y through the client. */
    public static void drawSprite(InterfaceComponent widget, int x, int y, byte guard) {
        client.drawWidget(widget, x, y);
    }

    /**
     * Fills a shape given row by row: row r covers lengths[r] pixels from x + starts[r] at y + r.
     */
    public static void fillSpans(int x, int y, int colour, int[] starts, int[] lengths) {
        for (int row = 0; row < starts.length && row < lengths.length; row++) {
            drawHorizontalLine(x + starts[row], y + row, lengths[row], colour);
        }
    }

    public static void fillMask(int x, int y, int colour, int[] starts, int[] lengths) {
        fillSpans(x, y, colour, starts, lengths);
    }

    public static void renderSpans(int x, int y, int colour, int[] starts, int[] lengths) {
        fillSpans(x, y, colour, starts, lengths);
    }
}
