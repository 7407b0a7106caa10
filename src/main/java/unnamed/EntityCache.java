/*
 * Looks up entries by integer key in two shared tables. The first builds a LoadedEntry on a miss
 * and caches it only once it reports loaded. The second follows a resolver's linked node to return
 * an index, or -1. Both compare a guard argument on their not-found paths and rethrow every
 * RuntimeException wrapped by FriendManager.wrapException with a method tag.
 */
package unnamed;

public class EntityCache {
    public static CanvasBase cachedModel;
    public static final int ENABLED = 1;
    public static final int DISABLED = 0;

    public static void setIndex(TextField field, int i) {
        if (field == null) {
            field.caret();
        }
        // The stored value is i times a constant, wrapping on int overflow.
        field.markPos = 228082113 * i;
    }

    /**
     * Guard checks run only on a miss. A cached entry is returned without re-checking isLoaded.
     */
    static LoadedEntry getOrCreateEntry(int i, int guard) {
        try {
            LoadedEntry entry = (LoadedEntry) client.entryCache.get(i);
            if (entry == null) {
                // Any guard other than the expected value throws before anything is built.
                if (guard != -1827648067) {
                    throw new IllegalStateException();
                }
                entry = new LoadedEntry(ObjectFactory.cache, TilePairAlt.lookup(i, 324442523), Dispatcher.lookup(i, -286684772));
                // An unloaded entry is returned as null and is not cached, so the next call for
                // the same key builds it again.
                if (!entry.isLoaded((byte) 91)) {
                    if (guard != -1827648067) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                client.entryCache.put(entry, i);
            }
            return entry;
        } catch (RuntimeException e) {
            // The guard's IllegalStateException is a RuntimeException too, so it reaches callers
            // wrapped here.
            throw FriendManager.wrapException(e, "ly.hb(" + ')');
        }
    }

    static int lookupIndex(int i, int guard) {
        try {
            ResolverSource resolver = (ResolverSource) ListenerRegistry.entries.get(i);
            if (resolver == null) {
                // Guards at or below this threshold turn a not-found result into an exception
                // rather than -1.
                if (guard <= -1051373757) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            // Identity comparison: a resolver linked to the list's sentinel counts as not found.
            if(resolver.linked == ListenerRegistry.list.sentinel) {
                if (guard <= -1051373757) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            else {
                // The cast requires the linked node to be a ResolverSource; a ClassCastException
                // otherwise would be wrapped by the catch.
                return ((ResolverSource)resolver.linked).index * -657608167;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ly.al(" + ')');
        }
    }

    EntityCache() throws Throwable {
        throw new Error();
    }
}
