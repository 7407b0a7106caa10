package unnamed;

/** Maps points of a world view into the top-level scene. */
public class SceneMath {
    /**
     * The point (x, y) of view, in scene units, as a pooled vector in the top-level scene with
     * the position in x and z. A child view goes through the entity that carries it; a view that
     * no entity carries stays as it is.
     */
    public static Vector3 toScene(WorldView view, int x, int y, int guard) {
        WorldView top = GameState.topLevelView;
        if (view == null || top == null || view.isTopLevel(guard)) {
            return Vector3.obtainFrom(x, 0.0F, y);
        }
        ChildComponent owner = (ChildComponent) top.worldEntities.get(view.id * 1185998487);
        if (owner == null) {
            return Vector3.obtainFrom(x, 0.0F, y);
        }
        return owner.resolveAt(x, y, (short) 0);
    }
}
