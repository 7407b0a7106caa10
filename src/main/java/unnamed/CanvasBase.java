package unnamed;

/**
 * A frame buffer: an int pixel array (with an optional float depth buffer) that the 2D and 3D
 * drawing code writes into once it is activated, and that a subclass puts on the screen.
 */
public abstract class CanvasBase {
    /** Width in pixels; stored ×-1106579623, read ×-1018140439. */
    public int width;
    /** Height in pixels; stored ×645199665, read ×830144977. */
    public int height;
    /** One int per pixel, row by row. */
    public int[] pixels;
    /** Depth per pixel, or null when the buffer has none. */
    public float[] depthBuffer;

    /** Makes this buffer the target of all 2D and 3D drawing. */
    public final void activate() {
        Drawing2D.blitPixels(this.pixels, this.width * -1018140439, this.height * 830144977, this.depthBuffer);
    }

    /** Points drawing back at this buffer after it was drawn elsewhere. */
    public final void refresh() {
        activate();
    }

    /** Puts the buffer on the screen with its top-left corner at x, y. */
    public abstract void draw(int x, int y, byte check);

    /** Puts the buffer on the screen now, at x, y. */
    public final void drawAt(int x, int y, byte check) {
        draw(x, y, check);
    }
}
