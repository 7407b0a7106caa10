package unnamed;

/**
 * The overhead (prayer) icon sprites drawn over players, indexed by the player's head icon;
 * null until the sprites are loaded.
 */
public class Registry {
    static Sprite[] sprites;

    /** One of the title screen's images while the title screen is loaded; ModeType.clearCaches drops it. */
    static MapSprite instance;

    Registry() {
    }

    /** Centre y of the view box that StringOpcode.setViewBounds sets; stored times 702485833. */
    static int centerY;
}
