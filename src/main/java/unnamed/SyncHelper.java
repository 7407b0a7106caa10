package unnamed;

/** The scene that locations are placed into while a region loads. */
public class SyncHelper {
    /** Scene of the top-level view. */
    static ComponentGroup sharedCache;
}
