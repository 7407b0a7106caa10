package unnamed;

/**
 * A world-map element of a location with variants: the shown type follows the variant that the
 * location currently resolves to, and refresh picks it again.
 */
public class AnimatedMapObject extends SizedRenderable {
    /** The location whose variant decides the type. */
    final int locId;
    /** The region that builds the label. */
    final MapRegion region;

    AnimatedMapObject(TileCoord origin, TileCoord position, int locId, MapRegion region) {
        super(origin, position, -1, null);
        this.locId = locId;
        this.region = region;
        refresh(0);
    }

    /** Resolves the location's current variant and takes its element type and label. */
    void refresh(int guard) {
        Definition current = CacheHelper.loadCachedDefinition(locId, (byte) 51).getTransformed(0);
        int type = current == null ? -1 : current.cacheId * 2058282103;
        if (type != getIconType(0)) {
            width = type * 1012383041;
            label = type < 0 ? null : region.createLabel(RestQueryTask.forIndex(type, 0), -2108028483);
        }
    }
}
