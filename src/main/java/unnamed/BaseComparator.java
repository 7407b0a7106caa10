package unnamed;

/**
 * Holds one of the title screen's images in secondary, kept while the title screen is loaded;
 * null until then. ModeType.clearCaches drops it on leaving the title screen so that it is loaded
 * again.
 */
public class BaseComparator {

    static MapSprite secondary;
}
