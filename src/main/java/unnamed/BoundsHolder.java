package unnamed;

/**
 * Holder of a relocated static of the view box.
 */
public class BoundsHolder {

    /** Far y of the view box that StringOpcode.setViewBounds sets; stored times -1634267921. */
    static int maxY;
}
