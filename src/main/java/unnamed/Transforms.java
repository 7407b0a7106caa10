package unnamed;

/**
 * The model transform that the next model drawn through PacketType.test takes: a matrix applied
 * to every vertex, then an offset of the model's origin.
 */
public class Transforms {
    /** The matrix of the pending transform (a copy of the caller's). */
    static final Mat4 current = new Mat4();
    static int offsetX;
    static int offsetY;
    static int offsetZ;

    /** Takes matrix and the origin offset (x, y, z) as the transform of the next model drawn. */
    static void applyTransform(Mat4 matrix, int x, int y, int z, int guard) {
        current.copyFrom(matrix);
        offsetX = x;
        offsetY = y;
        offsetZ = z;
    }
}
