package unnamed;

/** The minimap dot sprites and the cache keys of rendered world-map regions. */
public class SpriteKeys {
    /**
     * Minimap dots: 0 ground item, 1 NPC, 2 player, 3 friend, 4 team mate, 5 friends-chat member,
     * 6 clan member.
     */
    static Sprite[] dotSprites;

    /** Key of the rendering of region (x, y) at zoom: x in bits 32-47, y in 16-31, zoom in 0-15. */
    public static long pack(int x, int y, int zoom, byte guard) {
        return ((long) x & 0xffffL) << 32 | ((long) y & 0xffffL) << 16 | (long) zoom & 0xffffL;
    }
}
