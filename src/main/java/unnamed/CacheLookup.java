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
    /**
     * The entry of first's component (same key, same table bucket) whose child range covers
     * index, or null.
     */
    static WidgetFlags find(WidgetFlags first, int index, int guard) {
        if (first == null) {
            return null;
        }
        for (Node2 node = first; node instanceof WidgetFlags; node = node.next) {
            WidgetFlags entry = (WidgetFlags) node;
            if (entry.key == first.key && entry.covers(index)) {
                return entry;
            }
        }
        return null;
    }

    CacheLookup() throws Throwable {
        throw new Error();
    }
}
