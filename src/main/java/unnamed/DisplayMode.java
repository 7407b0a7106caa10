/*
 * Six shared constants, each holding one fixed number from 0 to 5 that is set when it is built and
 * never changes afterwards.
 */
package unnamed;

/** The six display modes that ItemLayerRenderer.getDisplayModes lists, known by their numbers 0 to 5. */
public class DisplayMode implements Indexed {
    public static final DisplayMode FIRST = new DisplayMode(0);
    public static final DisplayMode SECOND = new DisplayMode(1);
    public static final DisplayMode THIRD = new DisplayMode(2);
    public static final DisplayMode FOURTH = new DisplayMode(3);
    public static final DisplayMode FIFTH = new DisplayMode(4);
    public static final DisplayMode SIXTH = new DisplayMode(5);

    final int id;

    DisplayMode(int id) {
        this.id = id;
    }

    @Override
    public int getId(int arg) {
        // The argument is ignored, so FIRST always gives 0 and SIXTH always gives 5.
        return id;
    }
}
