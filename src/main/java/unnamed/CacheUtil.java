package unnamed;

public class CacheUtil {
    /** Canvas height of the sprite that the decoder read last, stored multiplied (read with 1727464479). */
    public static int spriteHeight;
}
