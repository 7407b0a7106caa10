package unnamed;

/**
 * An entry of config group 39: its id and its encoded data, loaded once and then kept in a
 * shared cache by id. The shared instance is the cache's owner, which flush empties.
 */
public class CacheManager {
    /** The config archive that group 39 is read from. */
    static FileStore archive;
    /** Loaded entries by id. */
    static final NodeList cache = new NodeList(64);
    static final CacheManager instance = new CacheManager(null, -1, -1);

    final int id;
    /** The entry's encoded data, or null when the file was missing. */
    final Buffer data;

    CacheManager(Buffer data, int id, int guard) {
        this.data = data;
        this.id = id;
    }

    /** Drops every loaded entry, so that each is read again on its next use. */
    void flush() {
        NodeList.clearAll(cache);
    }
}
