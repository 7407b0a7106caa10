package unnamed;

/**
 * The palette indices of each frame that the sprite decoder read last, one byte per pixel; the
 * sprite builders (CurveLoadBatch, NamedTimestampEntry.buildSnapshots) copy them out before
 * CoordinateOverlay.clearBuffers drops them.
 */
public class SpritePixelIndices {
    public static byte[][] scratchBuffers;
}
