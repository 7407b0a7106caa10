package unnamed;

/**
 * The fonts the scene overlays draw with, set once the font archive is loaded: plain for overhead
 * text and names, hitsplat for hitsplat numbers whose definition names no font of its own.
 */
public class Fonts {
    public static Font plain;
    public static Font hitsplat;
}
