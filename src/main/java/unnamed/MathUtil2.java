package unnamed;

/**
 * Per-frame reset of the 3D target.
 */
public class MathUtil2 {

    /** Clears the depth buffer inside Drawing2D's clip, so the next scene starts with nothing in front. */
    public static void resetDepth() {
        float[] depth = Drawing2D.depth;
        if (depth == null) {
            return;
        }
        for (int y = Drawing2D.clipTop; y < Drawing2D.clipBottom; y++) {
            int row = Drawing2D.bufferOffset + y * Drawing2D.stride;
            java.util.Arrays.fill(depth, row + Drawing2D.clipLeft, row + Drawing2D.clipRight, 0.0F);
        }
    }
}
