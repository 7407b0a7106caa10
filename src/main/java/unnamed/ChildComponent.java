package unnamed;

/**
 * An entity of the top-level scene that carries a child world view: a scene of its own, drawn
 * at the entity's position and turned by its orientation. Points of the child scene map to the
 * parent scene through resolveAt.
 */
public class ChildComponent {
    /** Entity id, stored multiplied (read with -623640081). */
    public int id;
    /** The scene this entity carries. */
    public WorldView worldView;
    /** Position in the parent scene, in scene units (128 per tile). */
    int x;
    int y;
    /** Plane of the parent scene the entity stands on. */
    int plane;
    /** Turn of the child scene, 0..2047 for a full turn counter-clockwise. */
    int orientation;
    /** Point of the child scene, in its scene units, that sits at x, y. */
    int pivotX;
    int pivotY;
    /** Draw order class; children of one scale are drawn together. */
    int scale;
    boolean hidden;
    /** Whether the local player could reach the entity at its last update (ChildUpdater.update). */
    boolean reachable;
    /** The entity's position and turn as a Position (FunctionalHelpers.getSize reads its turn). */
    Position source;
    /** The entity's type: its minimap icon. */
    WorldEntityType type;

    public ChildComponent(int id, WorldView worldView) {
        this.id = id * -638497521;
        this.worldView = worldView;
    }

    public int getX(int guard) {
        return x;
    }

    public int getY(int guard) {
        return y;
    }

    /** Position the parent scene draws the entity's markers at. */
    public int getScreenX(int guard) {
        return x;
    }

    public int getScreenY(int guard) {
        return y;
    }

    public int plane(int guard) {
        return plane;
    }

    public Scale getScale(int guard) {
        return Scale.of(scale);
    }

    public boolean isHidden(byte guard) {
        return hidden;
    }

    /** Moves the entity and turns it. */
    void place(int plane, int x, int y, int orientation) {
        this.plane = plane;
        this.x = x;
        this.y = y;
        this.orientation = orientation & 2047;
    }

    /**
     * Maps a point of the child scene (scene units) into the parent scene: about the pivot by the
     * orientation, then to the entity's position. The result is a pooled vector with y 0.
     */
    public Vector3 resolveAt(int localX, int localY, short guard) {
        double angle = orientation * (Math.PI / 1024.0);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        int dx = localX - pivotX;
        int dy = localY - pivotY;
        float parentX = (float) (x + dx * cos + dy * sin);
        float parentY = (float) (y + dy * cos - dx * sin);
        return Vector3.obtainFrom(parentX, 0.0F, parentY);
    }

    /** The entity's orientation, 0..2047. */
    public int heading(byte guard) {
        return orientation;
    }

    /** Side of the entity's square footprint in scene units: the longer side of its child scene, 128 a tile. */
    public int footprint(byte guard) {
        return Math.max(worldView.sizeX * 675411585, worldView.sizeY * -1391769477) * 128;
    }
}
