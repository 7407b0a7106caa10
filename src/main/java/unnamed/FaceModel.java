package unnamed;

/**
 * A triangle mesh as the software rasteriser draws it: per face the three vertex indices, the three
 * vertex colours and an optional texture (-1 for none). The projection of the model being drawn is
 * kept in the shared arrays: screen x, y and depth, and the view-space coordinates that textured
 * faces are mapped through.
 */
public class FaceModel {
    /** Room for the vertices of one projected model. */
    static final int MAX_VERTICES = 8192;
    public static float[] screenX = new float[MAX_VERTICES];
    public static float[] screenY = new float[MAX_VERTICES];
    public static float[] screenZ = new float[MAX_VERTICES];
    public static int[] viewX = new int[MAX_VERTICES];
    public static int[] viewY = new int[MAX_VERTICES];
    public static int[] viewZ = new int[MAX_VERTICES];

    public int[] facesA;
    public int[] facesB;
    public int[] facesC;
    public int[] colorsA;
    public int[] colorsB;
    public int[] colorsC;
    public short[] faceTextures;
    /** Maps every textured face through view vertices 0, 1 and 3 instead of its own vertices. */
    public boolean fixedTextureSpace;
}
