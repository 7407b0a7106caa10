package unnamed;

public class CoordinateOverlay {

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
