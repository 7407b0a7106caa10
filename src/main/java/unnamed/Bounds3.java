package unnamed;

/**
 * A rectangle of world-map tiles that an area section narrows to its own extent, and the packing
 * of scene-entity tags.
 */
public class Bounds3 {
    /** R -1476667251, W 114666053. */
    int minX;
    /** R 1582470199, W 1519214983. */
    int maxX;
    /** R -1201750569, W -185694745. */
    int minY;
    /** R -1734297525, W -1963241117. */
    int maxY;

    Bounds3(int minX, int minY, int maxX, int maxY) {
        this.minX = minX * 114666053;
        this.minY = minY * -185694745;
        this.maxX = maxX * 1519214983;
        this.maxY = maxY * -1963241117;
    }

    /**
     * Packs a scene-entity tag: x in bits 0-6, y in bits 7-13, kind (0 location, 1 npc, 2 player,
     * 3 item) in bits 14-15, the interactive flag in bit 16, the location shape in bits 17-19, the
     * id in bits 20-51 and the world view in bits 52-63.
     */
    public static long calculateTag(int x, int y, int shape, int kind, boolean interactive, int id, int worldView, byte guard) {
        long tag = (long) (x & 127) | (long) (y & 127) << 7 | (long) (kind & 3) << 14 | (long) (shape & 7) << 17
                | ((long) id & 0xffffffffL) << 20 | (long) (worldView & 4095) << 52;
        if (interactive) {
            tag |= 1L << 16;
        }
        return tag;
    }
}
