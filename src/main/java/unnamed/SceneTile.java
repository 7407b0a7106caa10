package unnamed;

/**
 * One tile of a scene: its position and the game objects standing on it.
 */
public class SceneTile {

    /** Most game objects one tile holds. */
    static final int MAX_OBJECTS = 5;

    final int plane;
    final int x;
    final int y;
    GameObjectEntry[] objects = new GameObjectEntry[MAX_OBJECTS];
    /** Number of entries of objects in use; R -804752267, W -790971427. */
    int objectCount;

    SceneTile(int plane, int x, int y) {
        this.plane = plane;
        this.x = x;
        this.y = y;
    }
}
