package unnamed;

/** The height of each frame that the sprite decoder read last. */
public class SpriteSizes {
    public static int[] heights;
}
