package unnamed;

/**
 * Something drawn with a sprite from the sprite archive: the sprite's group id, and the shared cache
 * of the sprites SubmapTable.loadCachedSet loaded by that id.
 */
public class IconSource {

    /** Loaded sprites by sprite id. */
    static final SizedCache spriteCache = new SizedCache(64);

    /** Group id of the sprite, -1 for none; stored times -681705757. */
    int spriteId;

    IconSource(int spriteId) {
        this.spriteId = spriteId * -681705757;
    }
}
