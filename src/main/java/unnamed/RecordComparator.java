package unnamed;

/**
 * The title screen's logo, chosen by the world's type flags, and the archive that the title
 * screen's images come from.
 */
public class RecordComparator {

    /** The logo drawn on the title screen; null until one is loaded. */
    static MapSprite sortCache;
    static FileStore sortSource;

    RecordComparator() {
    }
}
