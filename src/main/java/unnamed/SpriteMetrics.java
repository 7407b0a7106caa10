package unnamed;

/**
 * What the sprite decoder read last: the number of frames and the canvas width (both stored
 * multiplied: count read with -1251078707, width with -672965157) and each frame's y offset.
 */
public class SpriteMetrics {
    public static int spriteCount;
    public static int spriteWidth;
    public static int[] yOffsets;
}
