package unnamed;

/** Draws the faces of a FaceModel into a scene; see ShadeMode.rasterizeFaces. */
public class FaceRasterizer {

    /** Draws {@code model}'s faces, recording {@code id} and {@code index} for the face under the pointer. */
    public void rasterize(Scene scene, FaceModel model, int id, int index) {
        ShadeMode.rasterizeFaces(this, scene, model, id, index);
    }
}
