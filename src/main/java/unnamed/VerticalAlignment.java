package unnamed;

/** Vertical placement of a world-map icon or label against its point. */
public class VerticalAlignment {
    public static final VerticalAlignment BOTTOM = new VerticalAlignment(0);
    public static final VerticalAlignment TOP = new VerticalAlignment(1);
    public static final VerticalAlignment MIDDLE = new VerticalAlignment(2);

    /**
     * 0 bottom, 1 top, 2 middle, as MapRegion.offsetY and WorldMapIconBase.isInsideIconArea
     * switch on it; R 1471895381, W 1509813757.
     */
    final int value;

    VerticalAlignment(int value) {
        this.value = value * 1509813757;
    }
}
