package unnamed;

/** The map position that MapRegion set last, each field stored multiplied. */
public class SharedState {
    public static int mapX;
    public static int mapY;
    public static int mapPlane;
    public static int mapLevel;
}
