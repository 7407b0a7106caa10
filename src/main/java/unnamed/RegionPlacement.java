package unnamed;

/**
 * Where a block of map is placed: its x, y and plane, its size in x and y, and the offset within
 * it. PageLoader.setRegion fills it; every field is stored multiplied (the write constant is
 * given with each).
 */
public class RegionPlacement {
    /** Stored times -1773243427. */
    int x;
    /** Stored times -495990819. */
    int y;
    /** Stored times 2129417025. */
    int plane;
    /** Stored times 1661590849. */
    int sizeX;
    /** Stored times 1346593781. */
    int sizeY;
    /** Stored times 998598251. */
    int offsetX;
    /** Stored times -634812443. */
    int offsetY;
}
