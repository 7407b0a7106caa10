package unnamed;

/** Ground height under a point of a world view. */
public class TerrainHeight {
    /**
     * Height of the ground at fine local x, y for an entity standing on entityPlane; the plane the
     * entity is drawn on is given for callers that need it but the ground is read on entityPlane.
     */
    public static int get(WorldView view, int x, int y, int plane, int entityPlane, int guard) {
        return WorldView.boundValue(view, x, y, entityPlane, 371180865);
    }
}
