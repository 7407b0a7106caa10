package unnamed;

/** The rasterizer's drawing state, put back to its defaults when the client state is reset. */
public class RenderState {

    RenderState() {
    }

    /** Opens the clip to the whole target and forgets the projection and per-face settings. */
    static void reset(byte guard) {
        Drawing2D.resetRasterizer();
        TriangleRasterizer.reset();
    }
}
