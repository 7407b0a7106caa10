package unnamed;

/** The archive loader of the session; a client-state reset closes it and builds a new one. */
public class ArchiveLoaderHolder {
    static ArchiveLoader loader;

    ArchiveLoaderHolder() {
    }
}
