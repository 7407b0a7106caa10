package unnamed;

/**
 * Camera height of the scene being drawn, and the number check that Vector3 uses.
 */
public class PaletteResolver {
    /** Camera height, stored multiplied (read with -90472439). */
    public static int cameraY;

    /** True when value is neither NaN nor infinite. */
    public static boolean isFinite(float value, int guard) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
