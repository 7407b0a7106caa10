package unnamed;

/**
 * One tile of a scene: its position and the objects placed on it.
 */
public class SceneTile {

    /** Most game objects one tile holds. */
    static final int MAX_OBJECTS = 5;

    final int plane;
    final int x;
    final int y;
    WallObject wall;
    WallDecoration decoration;
    FloorDecoration groundDecoration;
    GameObjectEntry[] objects = new GameObjectEntry[MAX_OBJECTS];
    /** Number of entries of objects in use; R -804752267, W -790971427. */
    int objectCount;
    /** The ground items shown on the tile, top first (at most three); null for none. */
    GroundItem[] itemPile;
    /** RGB colour of the tile's floor, or -1 where the tile has no ground to draw. */
    int paint = -1;

    SceneTile(int plane, int x, int y) {
        this.plane = plane;
        this.x = x;
        this.y = y;
    }

    /** Adds entry; the caller checks there is room. */
    void add(GameObjectEntry entry) {
        int count = objectCount * -804752267;
        objects[count] = entry;
        objectCount = (count + 1) * -790971427;
    }

    void remove(GameObjectEntry entry) {
        int count = objectCount * -804752267;
        for (int i = 0; i < count; i++) {
            if (objects[i] == entry) {
                System.arraycopy(objects, i + 1, objects, i, count - i - 1);
                objects[count - 1] = null;
                objectCount = (count - 1) * -790971427;
                return;
            }
        }
    }
}
