package unnamed;

/**
 * A renderable with the position it is drawn at, as SceneLoader.setPosition sets them.
 */
public class RenderablePosition {

    int position;
    Renderable renderable;
}
