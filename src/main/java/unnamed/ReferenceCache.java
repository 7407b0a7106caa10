/*
 * Loads Slot entries by id from a FileStore and keeps them in one SizedCache, created with 64,
 * that every lookup shares. Each getOrCreate variant locks the cache and returns the cached Slot
 * if one is present. Otherwise it reads bytes for the id from the store, builds a Slot, loads it
 * from a Buffer when data exists, and inserts it before unlocking. As a result, concurrent callers
 * get one instance per id while that entry stays cached. The clear methods empty the cache under
 * the same lock, and iteration goes through SlotIterator.
 */
package unnamed;

import java.util.Iterator;

public class ReferenceCache extends Source implements Cache {

    public static final int MAX_SLOTS = 67;
    final FileStore store;
    /**
     * Every lookup and clear in this class synchronizes on this object before touching it.
     */
    final SizedCache cache = new SizedCache(64);
    static final int SLOT_SHIFT = 4;
    /**
     * Holds the constructor's index times a fixed factor; the createEntry variants multiply it
     * again before passing it to the store.
     */
    final int capacity;

    /**
     * Returns a new SlotIterator on each call; iterator does the same with exception wrapping.
     */
    public Iterator newIterator() {
        return new SlotIterator(this);
    }

    /**
     * Check and insert happen in one synchronized block, so two threads missing on the same id
     * cannot both create a Slot. On a miss, check must equal the value tested or
     * IllegalStateException is thrown before anything is read; a hit skips the test.
     */
    @Override
    protected Slot getOrCreate(int id, int check) {
        try {
            Slot entry;
            synchronized(this.cache) {
                entry = (Slot)this.cache.get(id);
                if (entry == null) {
                    if (check != -1807790090) {
                        throw new IllegalStateException();
                    }

                    // The store is read while the lock is held, so a slow read blocks every other
                    // lookup and clear.
                    entry = this.createEntry(id, 1994273358);
                    SizedCache.putStatic(this.cache, entry, id);
                }
            }

            return entry;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "wa.ag(" + ')');
        }
    }

    /**
     * Same as getOrCreate without the check test or exception wrapping.
     */
    @Override
    protected Slot getOrCreateAl(int id) {
        Slot entry;
        synchronized(this.cache) {
            entry = (Slot)this.cache.get(id);
            if (entry == null) {
                entry = this.createEntry(id, 2067296260);
                SizedCache.putStatic(this.cache, entry, id);
            }
        }

        return entry;
    }

    /**
     * check is not read. Like the other clear methods, this drops every cached Slot, and the next
     * lookup for an id reads it from the store again.
     */
    public void clearEntries(int check) {
        try {
            synchronized(this.cache) {
                this.cache.clear();
            }

        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "wa.ad(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new SlotIterator(this);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "wa.iterator(" + ')');
        }
    }

    public void clearAll() {
        synchronized(this.cache) {
            this.cache.clear();
        }
    }

    @Override
    protected Slot getOrCreateAp(int id) {
        Slot entry;
        synchronized(this.cache) {
            entry = (Slot)this.cache.get(id);
            if (entry == null) {
                entry = this.createEntry(id, 2086901926);
                SizedCache.putStatic(this.cache, entry, id);
            }
        }

        return entry;
    }

    public static void clearStatic(ReferenceCache referenceCache) {
        synchronized(referenceCache.cache) {
            referenceCache.cache.clear();
        }
    }

    @Override
    protected Slot getOrCreateAs(int id) {
        Slot entry;
        synchronized(this.cache) {
            entry = (Slot)this.cache.get(id);
            if (entry == null) {
                entry = this.createEntry(id, 1663026452);
                SizedCache.putStatic(this.cache, entry, id);
            }
        }

        return entry;
    }

    @Override
    protected Slot getOrCreateAx(int id) {
        Slot entry;
        synchronized(this.cache) {
            entry = (Slot)this.cache.get(id);
            if (entry == null) {
                entry = this.createEntry(id, 2129773974);
                SizedCache.putStatic(this.cache, entry, id);
            }
        }

        return entry;
    }

    /**
     * Builds a Slot like createEntry but passes a different first argument to the store, derived
     * from capacity through another factor.
     */
    Slot createEntryAu(int id) {
        byte[] data = this.store.read(-2109633233 * this.capacity, id, 471690801);
        Slot entry = new Slot(id);
        if (null != data) {
            entry.load(new Buffer(data), -422254465);
        }

        return entry;
    }

    Slot createEntryAi(int id) {
        byte[] data = this.store.read(-1899541670 * this.capacity, id, 605386490);
        Slot entry = new Slot(id);
        if (null != data) {
            entry.load(new Buffer(data), -422254465);
        }

        return entry;
    }

    Slot createEntryAy(int id) {
        byte[] data = this.store.read(1696102481 * this.capacity, id, 910690651);
        Slot entry = new Slot(id);
        if (null != data) {
            entry.load(new Buffer(data), -422254465);
        }

        return entry;
    }

    /**
     * When the store returns null, the id still gets an empty Slot, which the callers cache just
     * like a loaded one.
     */
    Slot createEntry(int id, int check) {
        try {
            byte[] data = this.store.read(1696102481 * this.capacity, id, -792896154);
            Slot entry = new Slot(id);
            if (null != data) {
                entry.load(new Buffer(data), -422254465);
            }

            return entry;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "wa.ar(" + ')');
        }
    }

    public static void clearCache(ReferenceCache referenceCache) {
        synchronized(referenceCache.cache) {
            referenceCache.cache.clear();
        }
    }

    /**
     * The size given to Source comes from store.getSize for this index, or 0 when store is null.
     */
    public ReferenceCache(DisplayMode mode, int index, Archive settings, FileStore store) {
        super(mode, settings, null != store ? store.getSize(index, 644152950) : 0);
        this.store = store;
        this.capacity = index * 1633931441;
    }

    public void resetCache() {
        synchronized(this.cache) {
            this.cache.clear();
        }
    }
}
