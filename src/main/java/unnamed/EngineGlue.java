package unnamed;

/**
 * What the rasterizer's backend (TriangleRasterizer.state.backend) does after a scene frame: it moves the
 * animated textures on to the given game tick.
 */
public interface EngineGlue {
    void update(int gameTick, short guard);
}
