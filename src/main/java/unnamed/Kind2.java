package unnamed;

/** Vertical placement of a world-map icon or label against its point. */
public class Kind2 {
    public static final Kind2 BOTTOM = new Kind2(0);
    public static final Kind2 TOP = new Kind2(1);
    public static final Kind2 MIDDLE = new Kind2(2);

    /**
     * 0 bottom, 1 top, 2 middle, as MapRegion.offsetY and WorldMapIconBase.isInsideIconArea
     * switch on it; R 1471895381, W 1509813757.
     */
    final int value;

    Kind2(int value) {
        this.value = value * 1509813757;
    }
}
