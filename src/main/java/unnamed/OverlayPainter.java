/*
 * Abstract base for painters drawn onto a java.awt.Canvas. Subclasses supply the abstract drawing,
 * hit-test and input hooks, and the concrete methods forward to them with fixed extra arguments.
 */
package unnamed;

import java.awt.Canvas;

public abstract class OverlayPainter {
    abstract boolean checkBounds(Position position, int x, int y);

    abstract void drawLayer(Position position, Canvas canvas, int layer, int guard);

    /**
     * Truncates scale toward zero and passes it as x, with guard as y; 2.9 becomes 2.
     */
    public boolean handleMoveScaled(Position position, double scale, int guard) {
        return handleHover(position, (int) scale, guard);
    }

    /**
     * Fraction of the way from min to max: value 5 between 0 and 10 gives 0.5. Equal min and max
     * divide by zero in float, giving infinity or NaN rather than an exception.
     */
    static float progress(int value, int min, int max) {
        return (float)(value - min) / (max - min);
    }

    /**
     * Passes guard on as the layer.
     */
    public void drawLayerDefault(Position position, Canvas canvas, int guard) {
        drawLayer(position, canvas, guard, -347769278);
    }

    public static int getCellIndex(WorldViewStore store) {
        return store.size * 1079506071;
    }

    abstract void onEvent(int p0, int p1, int p2);

    abstract void paintFrame(Position position, Canvas canvas, int guard);

    abstract void paintOverlay(Position position, Canvas canvas, int guard);

    abstract boolean isVisible(Position position, int x, int y);

    abstract boolean handleClick(Position position, int x, int y, int guard);

    abstract void onResize(int width, int height);

    public boolean handleHover(Position position, int x, int y) {
        return handleClick(position, x, y, -821884943);
    }

    abstract void onScroll(int x, int y);

    abstract void onMouseMove(int x, int y);

    static float progressRatio(int value, int min, int max) {
        return (float)(value - min) / (max - min);
    }

    OverlayPainter() {}
}
