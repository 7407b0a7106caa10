package unnamed;

/**
 * The world map (UiState.overlay; HashBucketIterator and SceneLoader4 see it through the host's
 * world-map types). The static clearBuffers belongs to the sprite decoder.
 */
public class CoordinateOverlay {

    /** Zoom of the map, as scripts give it (25 to 100); stored times 2101781115, read times 579464371. */
    int zoom;

    /** State of the overlay's drawing; HashBucketIterator.resetState sets it back (times 234798959). */
    int stateCode;

    /** Drops the frame data that the sprite decoder keeps after a sprite has been built from it. */
    public static void clearBuffers(int guard) {
        SpriteOffsets.xOffsets = null;
        SpriteMetrics.yOffsets = null;
        IntBounds.scratchInts = null;
        SpriteSizes.heights = null;
        SpritePalette.colors = null;
        EntryTable2.scratchBuffers = null;
    }
}
