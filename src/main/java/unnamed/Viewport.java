/*
 * Holds the size, scale, Grid source and centred bounds of a drawing area, plus a static scene
 * offset set through setOffset. The centring methods split width and height into halves and derive
 * min and max from them. setBounds and setBoundsCentered instead take the halves from argument
 * differences but still use the stored width and height for the maxima.
 */
package unnamed;

public class Viewport {

    static final int MODE_NONE = 0;

    static final int MODE_ONE = 1;

    static final int MODE_TWO = 2;

    public static final float ZOOM_STEP = 1.0100503f;

    static final int MODE_TWO_ALT = 2;

    static final int VIEW_SIZE = 128;

    static final int DEFAULT_SCALE = 512;

    static final float MIN_ZOOM = 15000.0f;

    public static final float MAX_ZOOM = 14925.0f;

    static final float ZOOM_BASE = 75.0f;

    static final int ORIGIN = 0;

    static final int NONE = -1;

    public static final float ZOOM_LIMIT = 150.75377f;

    int pivot = 2;

    public int scale;

    public Grid source;

    int[] buffer;

    int height;

    boolean dirty;

    int halfWidth;

    int width;

    int lastY;

    int minY;

    int lastX;

    int offset;

    public boolean enabled;

    int minX;

    int maxX;

    int halfHeight;

    /**
     * Final, so one ColorTint reference stays with the viewport for its whole life.
     */
    final ColorTint state;

    int maxY;

    public int getMinX() {
        return this.minX;
    }

    public int getHalfWidth() {
        return this.halfWidth;
    }

    /**
     * Starts enabled and not dirty, with scale 512, a 1024-int buffer, and lastX and lastY at -1,
     * the value of NONE.
     */
    Viewport() {
        this.state = new ColorTint();
        this.dirty = false;
        this.enabled = true;
        this.offset = 0;
        this.scale = 512;
        this.buffer = new int[1024];
        this.lastX = -1;
        this.lastY = -1;
    }

    public int getMinY() {
        return this.minY;
    }

    public int getScale() {
        return this.scale;
    }

    public int getMaxX() {
        return this.maxX;
    }

    /**
     * Same effect as the two-argument setEnabled.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** Turns drawing through this viewport on or off. */
    public void setEnabled(boolean value, int guard) {
        this.enabled = value;
    }

    public void setScale(int value) {
        this.scale = value;
    }

    public int getMaxY() {
        return this.maxY;
    }

    public int getHalfHeight() {
        return this.halfHeight;
    }

    void centerBounds() {
        // Integer halving puts the odd unit on the positive side: width 7 gives halfWidth 3, minX
        // -3 and maxX 4, spanning exactly 7.
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.minX = -this.halfWidth;
        this.maxX = this.width - this.halfWidth;
        this.minY = -this.halfHeight;
        this.maxY = this.height - this.halfHeight;
    }

    void centerBoundsFromSize() {
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.minX = -this.halfWidth;
        this.maxX = this.width - this.halfWidth;
        this.minY = -this.halfHeight;
        this.maxY = this.height - this.halfHeight;
    }

    void setBounds(int width, int height, int left, int right) {
        // The halves are argument differences, not halves of the size: arguments 100, 40, 60 and
        // 20 give halfWidth 60 and halfHeight 40, while maxX and maxY still add the stored width
        // and height.
        this.halfWidth = width-height;
        this.halfHeight=left-right;
        this.minX = -this.halfWidth;
        this.maxX = -this.halfWidth + this.width;
        this.minY = -this.halfHeight;
        this.maxY = this.height - this.halfHeight;
    }

    void centerBoundsOnViewport() {
        // Same computation as centerBounds.
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.minX = -this.halfWidth;
        this.maxX = this.width - this.halfWidth;
        this.minY = -this.halfHeight;
        this.maxY = this.height - this.halfHeight;
    }

    void centerBoundsOnScreen() {
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.minX = -this.halfWidth;
        this.maxX = this.width - this.halfWidth;
        this.minY = -this.halfHeight;
        this.maxY = this.height - this.halfHeight;
    }

    void setBoundsCentered(int width, int height, int left, int right) {
        // Computes the same values as setBounds.
        this.halfWidth = width - height;
        this.halfHeight = left - right;
        this.minX = -this.halfWidth;
        this.maxX = -this.halfWidth + this.width;
        this.minY = -this.halfHeight;
        this.maxY = this.height - this.halfHeight;
    }

    /** Offset of the scene view on the canvas; the client state reset puts it back to 0, 0. */
    static int viewOffsetX;
    static int viewOffsetY;

    static void setOffset(int x, int y, int guard) {
        viewOffsetX = x;
        viewOffsetY = y;
    }

}
