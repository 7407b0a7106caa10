package unnamed;

/** The x offset of each frame that the sprite decoder read last. */
public class SpriteOffsets {
    public static int[] xOffsets;
}
