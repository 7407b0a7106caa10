package unnamed;

public class CacheLookup {

    static final int MAX_SIZE = 10;
    public static final int CACHE_CAPACITY = 256;

    static final int LEVEL_COUNT = 2;
    static final int FLAG_LIMIT = 108;

    /**
     * Resolves the entry at index i of ListenerRegistry.entries; any runtime failure is rethrown
     * through FriendManager.wrapException.
     */
    static InterpolatorResolver lookupCacheEntry(int i, int fx, int d) {
        try {
            return ResolverSource.resolve((ResolverSource) ListenerRegistry.entries.get(i), fx, 1747614829);
        } catch (RuntimeException e) {
             throw FriendManager.wrapException(e,
                    "jp.ae(" + ')');
        }
    }
    CacheLookup() throws Throwable {
        throw new Error();
    }
}
