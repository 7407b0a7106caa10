package unnamed;

/** The minimap image of the top-level scene, 4 pixels per tile, that the tile painters fill. */
public class MinimapImage {
    static Sprite sprite;
}
