package unnamed;

/**
 * One frame of a palette sprite, as NamedTimestampEntry.buildSnapshots takes it from the sprite
 * decoder: the full canvas size (worldIndex by tickValue), the frame's offsets in it (sliceA,
 * sliceB), its size (sliceC by sliceD), the palette (sliceE) and one palette index per pixel
 * (sliceF). The static map fields hold the map position that MapRegion last set, stored multiplied.
 */
public class SharedState {
    public static int mapX;
    public static int mapY;
    public static int mapPlane;
    public static int mapLevel;

    public int worldIndex;
    public int tickValue;
    public int sliceA;
    public int sliceB;
    public int sliceC;
    public int sliceD;
    public int[] sliceE;
    public byte[] sliceF;
}
