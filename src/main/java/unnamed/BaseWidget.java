package unnamed;

/**
 * An element placed in a scene region: it covers a rectangle of local coordinates on one level,
 * has a layer range and an animation, and belongs to the object list of its region. A subclass
 * may follow a moving source (WidgetLayout) and is then moved with setPosition.
 */
public abstract class BaseWidget extends KeyedNode {
    final int id;
    int level;
    int minX;
    int minY;
    int maxX;
    int maxY;
    int minLayer;
    int maxLayer;
    int animation;
    /** Set when the element moved or its source could not be placed; cleared by its owner. */
    boolean dirty;

    BaseWidget(int id, int x, int y) {
        this.id = id;
        this.minX = x;
        this.minY = y;
        this.maxX = x;
        this.maxY = y;
    }

    /** Moves the rectangle so its corner is at x, y, keeping its size; a move counts a revision. */
    static void setPosition(BaseWidget widget, int x, int y, int guard) {
        if (widget.minX == x && widget.minY == y) {
            return;
        }
        widget.maxX += x - widget.minX;
        widget.maxY += y - widget.minY;
        widget.minX = x;
        widget.minY = y;
        LayoutTracker.revision += 466880119;
    }

    /** Takes the element out of its region: it has nothing left to follow. */
    static void clearLayout(WidgetLayout widget, byte guard) {
        removeWidget(widget, guard);
    }

    static void removeWidget(BaseWidget widget, byte guard) {
        widget.unlink();
        widget.dirty = true;
    }

    int getLevel(int guard) {
        return this.level;
    }

    int getMinX(int guard) {
        return this.minX;
    }

    int getMinY(int guard) {
        return this.minY;
    }

    int getMaxX(byte guard) {
        return this.maxX;
    }

    int getMaxY(int guard) {
        return this.maxY;
    }

    static int getMinLayer(BaseWidget widget, byte guard) {
        return widget.minLayer;
    }

    int getMaxLayer(int guard) {
        return this.maxLayer;
    }

    int getAnimation(byte guard) {
        return this.animation;
    }

    // Position of the source the element follows (WidgetLayout reads it from its data).
    abstract int getBase();

    abstract int getLength();

    abstract int getStride();

    abstract int getMargin();

    abstract int getCount(int maxRows);

    abstract int getLimit();

    abstract int getBound();

    abstract int getOffset(int maxRows);

    abstract int getSpacing();

    abstract int getTotal(int maxRows);

    abstract int getDepth(byte guard);

    abstract int getRowCount();

    abstract int getRowLimit();

    abstract int getWidthCount();

    abstract int getScale();

    /** Follows the source to its current position. */
    abstract void relayout();

    abstract void recalculate();

    abstract void applyLayout(int maxRows);
}
