package unnamed;

/**
 * Holder of a relocated static of the view box.
 */
public class SizeBox {

    /** Half-extent (y) of the view box that StringOpcode.setViewBounds sets; stored times 1631774443. */
    static int halfY;
}
