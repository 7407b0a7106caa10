package unnamed;

/**
 * The overhead (prayer) icon sprites drawn over players, indexed by the player's head icon;
 * null until the sprites are loaded.
 */
public class Registry {
    static Sprite[] sprites;

    Registry() {
    }
}
