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

    /**
     * The world-map colour of floor id: its colour at the world map's brightness, or fallback when
     * the floor has no colour.
     */
    public static int resolveColor(int id, int fallback, DefinitionLoader definitions, byte guard) {
        FloorDefinition floor = definitions.getDefinition(id, 0);
        if (floor == null || floor.color == 0) {
            return fallback;
        }
        return TriangleRasterizer.adjustBrightness(floor.color, ColorSettings.getBrightness());
    }
}
