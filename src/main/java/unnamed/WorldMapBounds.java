package unnamed;

/**
 * The block of world-map regions that a view covers: first column and row in the manager's
 * region grid and the number of columns and rows.
 */
public class WorldMapBounds {
    /** The manager whose region grid this indexes. */
    final WorldMapRegionManager manager;
    /** R -1918795367, W -810007895. */
    int minX;
    /** R -79578041, W -127980169. */
    int minY;
    /** R 144753475, W -406429333. */
    int width;
    /** R -880214613, W 1874990339. */
    int height;

    WorldMapBounds(WorldMapRegionManager manager) {
        this.manager = manager;
    }
}
