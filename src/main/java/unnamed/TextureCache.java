package unnamed;

/**
 * One of the title screen's images, kept while the title screen is loaded; null until then.
 * ModeType.clearCaches drops it on leaving the title screen so that it is loaded again on next use.
 */
public final class TextureCache {

    static MapSprite instance;

    private TextureCache() {
    }
}
