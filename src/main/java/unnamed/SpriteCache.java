package unnamed;

/**
 * The sprites and fonts WidgetDrawer draws with besides those of the components themselves: the
 * minimap mask, the scrollbar arrows and the fonts by id. The client provides the one instance.
 */
public abstract class SpriteCache {
    public static SpriteCache instance;

    /** The shape the minimap is drawn through. */
    public abstract MapSprite getMaskSprite(int guard);

    /** The up and down arrows of a scrollbar. */
    public abstract MapSprite[] getScrollbarSprites(int guard);

    public abstract Font getFont(int fontId, int guard);
}
