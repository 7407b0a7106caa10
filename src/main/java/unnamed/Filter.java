package unnamed;

/**
 * Collision flags of one plane of a world view, one int per tile, as route searches and object
 * placement use them. Walls block the edges and corners of tiles (the neighbour gets the matching
 * opposite edge or corner), objects and blocking floor decorations block whole tiles.
 * Projectile-blocking walls and objects also set the same bits shifted left by PROJECTILE_SHIFT.
 *
 * <p>Rotations count clockwise from west: 0 west, 1 north, 2 east, 3 south. Wall types: 0 a
 * straight wall on one edge, 1 and 3 a corner, 2 an L of two edges.
 */
public class Filter {

    static final int WALL_WEST = 0x1;
    static final int WALL_NORTH = 0x2;
    static final int WALL_EAST = 0x4;
    static final int WALL_SOUTH = 0x8;
    static final int CORNER_NORTH_WEST = 0x10;
    static final int CORNER_NORTH_EAST = 0x20;
    static final int CORNER_SOUTH_EAST = 0x40;
    static final int CORNER_SOUTH_WEST = 0x80;
    static final int OBJECT = 0x100;
    static final int FLOOR_DECORATION = 0x200;
    static final int PROJECTILE_SHIFT = 10;

    /** Edge bits by rotation, the step to the neighbour across that edge and its edge bit. */
    private static final int[] EDGE = {WALL_WEST, WALL_NORTH, WALL_EAST, WALL_SOUTH};
    private static final int[] EDGE_DX = {-1, 0, 1, 0};
    private static final int[] EDGE_DY = {0, 1, 0, -1};
    /** Corner bits by rotation (north-west, north-east, south-east, south-west), the diagonal step. */
    private static final int[] CORNER = {CORNER_NORTH_WEST, CORNER_NORTH_EAST, CORNER_SOUTH_EAST, CORNER_SOUTH_WEST};
    private static final int[] CORNER_DX = {-1, 1, 1, -1};
    private static final int[] CORNER_DY = {1, 1, -1, -1};

    final int sizeX;
    final int sizeY;
    final int[][] flags;
    /** A value callers keep with the map, read scaled (GroundLootSpawner.getNodeValue); 0 until set. */
    int nodeValue;

    Filter(int sizeX, int sizeY) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.flags = new int[sizeX][sizeY];
    }

    /** Clears every flag. */
    void reset() {
        for (int[] column : flags) {
            java.util.Arrays.fill(column, 0);
        }
    }

    private void set(int x, int y, int bits, boolean on) {
        if (x < 0 || y < 0 || x >= sizeX || y >= sizeY) {
            return;
        }
        if (on) {
            flags[x][y] |= bits;
        } else {
            flags[x][y] &= ~bits;
        }
    }

    private void wall(int x, int y, int type, int rotation, boolean blocksProjectiles, boolean on) {
        int shift = blocksProjectiles ? PROJECTILE_SHIFT : -1;
        rotation &= 3;
        if (type == 0) {
            edge(x, y, rotation, shift, on);
        } else if (type == 1 || type == 3) {
            int bits = CORNER[rotation];
            int opposite = CORNER[(rotation + 2) & 3];
            mark(x, y, bits, shift, on);
            mark(x + CORNER_DX[rotation], y + CORNER_DY[rotation], opposite, shift, on);
        } else if (type == 2) {
            edge(x, y, rotation, shift, on);
            edge(x, y, (rotation + 1) & 3, shift, on);
        }
    }

    private void edge(int x, int y, int rotation, int shift, boolean on) {
        mark(x, y, EDGE[rotation], shift, on);
        mark(x + EDGE_DX[rotation], y + EDGE_DY[rotation], EDGE[(rotation + 2) & 3], shift, on);
    }

    private void mark(int x, int y, int bits, int shift, boolean on) {
        set(x, y, shift < 0 ? bits : bits | bits << shift, on);
    }

    void addWall(int x, int y, int type, int rotation, boolean blocksProjectiles, int guard) {
        wall(x, y, type, rotation, blocksProjectiles, true);
    }

    void removeWall(int x, int y, int type, int rotation, boolean blocksProjectiles, int guard) {
        wall(x, y, type, rotation, blocksProjectiles, false);
    }

    private void object(int x, int y, int sizeX, int sizeY, int rotation, boolean blocksProjectiles, boolean on) {
        if ((rotation & 1) == 1) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
        }
        int bits = blocksProjectiles ? OBJECT | OBJECT << PROJECTILE_SHIFT : OBJECT;
        for (int tx = x; tx < x + sizeX; tx++) {
            for (int ty = y; ty < y + sizeY; ty++) {
                set(tx, ty, bits, on);
            }
        }
    }

    /** Blocks the sizeX by sizeY tiles from (x, y); rotations 1 and 3 swap the sizes. */
    void addObject(int x, int y, int sizeX, int sizeY, int rotation, boolean blocksProjectiles, byte guard) {
        object(x, y, sizeX, sizeY, rotation, blocksProjectiles, true);
    }

    void removeObject(int x, int y, int sizeX, int sizeY, int rotation, boolean blocksProjectiles, byte guard) {
        object(x, y, sizeX, sizeY, rotation, blocksProjectiles, false);
    }

    void addFloorDecoration(int x, int y, byte guard) {
        set(x, y, FLOOR_DECORATION, true);
    }

    void removeFloorDecoration(int x, int y, byte guard) {
        set(x, y, FLOOR_DECORATION, false);
    }
}
