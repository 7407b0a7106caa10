package unnamed;

/**
 * Where the hitsplats shown at once on one actor sit relative to the actor's projected point:
 * an x, y pair per slot, slot 0 first.
 */
public class Offsets {
    public static final byte[] hitsplatOffsets = {0, 0, 0, -20, -15, -10, 15, -10};
}
