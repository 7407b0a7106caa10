/*
 * Keeps values under long ids within a size budget, indexing each entry in table for lookup and in
 * accessOrder for recency. remaining holds capacity minus the sizes of the entries present:
 * inserts subtract and removals add node.size back, while turning a hard entry soft keeps its size
 * and leaves remaining unchanged. Inserts and read hits place a HardEntry at the end of
 * accessOrder with idle count 0, and inserts evict from the head until remaining is not negative.
 * The trim methods age hard entries and turn long-idle ones into SoftEntry nodes, dropped once
 * their value reads as null.
 */
package unnamed;

public final class SizedCache {

    /**
     * Budget left; it goes negative only inside the put methods, until their evictions bring it
     * back to zero or more.
     */
    int remaining;
    /**
     * Ordered by insert or hit: the put methods evict from the head, while hits and new entries go
     * to the end.
     */
    LinkedQueue accessOrder = new LinkedQueue();
    int capacity;
    LinkUtil table;
    /**
     * Optional; when set, it receives the value of each node evicted to make room, but nothing for
     * nodes removed by clear, trimming or replacement under the same id.
     */
    CacheListener evictionListener;

    /**
     * Makes one aging pass over accessOrder. With maxAge 3, a hard entry that is not read between
     * passes gets counts 1, 2, 3 and 4 as passes reach it, and turns soft on the fourth, because
     * only a count above maxAge triggers the change.
     */
    public void trimBy(int maxAge) {
        CacheNode node = (CacheNode) ListUtil.first(this.accessOrder);

        while (node != null) {
            // A soft entry whose value now reads as null is dropped and its size credited back; a
            // soft entry still holding a value stays as it is.
            if (node.isSoft()) {
                if (node.getValue() == null) {
                    node.release();
                    node.unlink();
                    this.remaining += node.size;
                }
            } else {
                // node.key here is the idle count that get and put reset to 0; the id used below
                // is read through the KeyedNode view of the node instead.
                if ((node.key += 1L) > (long) maxAge) {
                    // The soft replacement is built from the old value and size, so remaining does
                    // not change; it goes into table under the same id and into accessOrder
                    // through LinkedQueue.replace before the old node is released and unlinked.
                    SoftEntry softEntry = new SoftEntry(node.getValue(), node.size);
                    this.table.put(softEntry, ((KeyedNode) node).key);
                    LinkedQueue.replace(softEntry, node);
                    node.release();
                    node.unlink();
                }
            }

            node = (CacheNode) this.accessOrder.pollTail();
        }

    }

    /**
     * The bucket count starts at 1 and doubles while twice the count is still below capacity and
     * the count is below maxBuckets, so it is always a power of two. For capacity 100 and
     * maxBuckets 100 it goes 1, 2, 4, 8, 16, 32, 64 and stops because 128 is not below 100; with
     * maxBuckets 16 it stops at 16.
     */
    public SizedCache(int capacity, int maxBuckets) {
        this.capacity = capacity;
        this.remaining = capacity;
        int buckets = 1;

        while (buckets + buckets < capacity && buckets < maxBuckets) {
            buckets += buckets;
        }

        this.table = new LinkUtil(buckets);
    }

    /**
     * Returns null both for an unknown id and for an entry whose value reads as null; in the
     * second case the dead entry is removed and its size is returned to remaining.
     */
    public Object get(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue();
            if (value == null) {
                node.release();
                node.unlink();
                this.remaining += node.size;
                return null;
            } else {
                // A soft hit is promoted back to a hard HardEntry in the same slot. It goes to
                // the recent end of accessOrder with its idle count reset.
                if (node.isSoft()) {
                    HardEntry entry = new HardEntry(value, node.size);
                    this.table.put(entry, ((KeyedNode) node).key);
                    LinkedQueue.addLast(this.accessOrder, entry);
                    entry.key = 0L;
                    node.release();
                    node.unlink();
                } else {
                    // A hard hit is re-added at the end of accessOrder and its idle count reset,
                    // so trimming starts counting its idleness from zero again.
                    LinkedQueue.addLast(this.accessOrder, node);
                    node.key = 0L;
                }

                return value;
            }
        }
    }

    /**
     * A missing id gives a null node, which evictNode ignores, so removing an absent key does
     * nothing.
     */
    void removeKey(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        this.evictNode(node);
    }

    /**
     * Same aging pass as trimBy.
     */
    public void trimByAge(int maxAge) {
        CacheNode node = (CacheNode) ListUtil.first(this.accessOrder);

        while (node != null) {
            if (node.isSoft()) {
                if (node.getValue() == null) {
                    node.release();
                    node.unlink();
                    this.remaining += node.size;
                }
            } else {
                if ((node.key += 1L) > (long) maxAge) {
                    SoftEntry softEntry = new SoftEntry(node.getValue(), node.size);
                    this.table.put(softEntry, ((KeyedNode) node).key);
                    LinkedQueue.replace(softEntry, node);
                    node.release();
                    node.unlink();
                }
            }

            node = (CacheNode) this.accessOrder.pollTail();
        }

    }

    /**
     * Drops every entry without notifying evictionListener and restores the full budget.
     */
    public void clear() {
        this.accessOrder.clear();
        this.table.clear();
        this.remaining = this.capacity;
    }

    /** Empties the cache, as clear(). */
    public void clear(byte guard) {
        clear();
    }

    public static void putStatic(SizedCache cache, Object value, long id) {
        if (cache == null) {
            cache.putEntryValue(value, id);
        }

        putWithSize(cache, value, id, 1);
    }

    /**
     * A size above capacity is rejected with IllegalStateException before anything changes. Any
     * entry already under id is removed first, so a repeated id replaces the old entry and frees
     * its size. With capacity 10, remaining 3 and size 5, remaining becomes -2, and entries are
     * evicted from the head of accessOrder until it is at least 0; a size of 0 never evicts.
     */
    public void put(Object value, long id, int size) {
        if (size > this.capacity) {
            throw new IllegalStateException();
        } else {
            this.removeKey(id);
            this.remaining -= size;

            while (this.remaining < 0) {
                CacheNode evicted = (CacheNode) this.accessOrder.pollHead();
                // accessOrder ran out while remaining was still negative, so the new entry cannot
                // be fitted.
                if (evicted == null) {
                    throw new RuntimeException("");
                }

                if (!evicted.isSoft()) {
                }

                // The node is removed before the listener runs, and the listener gets getValue(),
                // which can be null for an entry whose value is gone, as the lookup paths show.
                this.evictNode(evicted);
                if (this.evictionListener != null) {
                    this.evictionListener.onEvict(evicted.getValue());
                }
            }

            // A new entry always starts hard, at the end of accessOrder, with idle count 0.
            HardEntry entry = new HardEntry(value, size);
            this.table.put(entry, id);
            LinkedQueue.addLast(this.accessOrder, entry);
            entry.key = 0L;
        }
    }

    /**
     * Same lookup, removal and promotion as get.
     */
    public Object getEntry(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue();
            if (value == null) {
                node.release();
                node.unlink();
                this.remaining += node.size;
                return null;
            } else {
                if (node.isSoft()) {
                    HardEntry entry = new HardEntry(value, node.size);
                    this.table.put(entry, ((KeyedNode) node).key);
                    LinkedQueue.addLast(this.accessOrder, entry);
                    entry.key = 0L;
                    node.release();
                    node.unlink();
                } else {
                    LinkedQueue.addLast(this.accessOrder, node);
                    node.key = 0L;
                }

                return value;
            }
        }
    }

    public void putValue(Object value, long id) {
        putWithSize(this, value, id, 1);
    }

    /**
     * For a non-null cache this does the same work as get on that cache.
     */
    public static Object getStatic(SizedCache cache, long id) {
        if (cache == null) {
            return cache.getRaw(id);
        } else {
            CacheNode node = (CacheNode) cache.table.get(id);
            if (node == null) {
                return null;
            } else {
                Object value = node.getValue();
                if (value == null) {
                    node.release();
                    node.unlink();
                    cache.remaining += node.size;
                    return null;
                } else {
                    if (node.isSoft()) {
                        HardEntry entry = new HardEntry(value, node.size);
                        cache.table.put(entry, ((KeyedNode) node).key);
                        LinkedQueue.addLast(cache.accessOrder, entry);
                        entry.key = 0L;
                        node.release();
                        node.unlink();
                    } else {
                        LinkedQueue.addLast(cache.accessOrder, node);
                        node.key = 0L;
                    }

                    return value;
                }
            }
        }
    }

    void removeEntry(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        this.evictNode(node);
    }

    /**
     * Same aging pass as trimBy.
     */
    public void trimByTime(int maxAge) {
        CacheNode node = (CacheNode) ListUtil.first(this.accessOrder);

        while (node != null) {
            if (node.isSoft()) {
                if (node.getValue() == null) {
                    node.release();
                    node.unlink();
                    this.remaining += node.size;
                }
            } else {
                if ((node.key += 1L) > (long) maxAge) {
                    SoftEntry softEntry = new SoftEntry(node.getValue(), node.size);
                    this.table.put(softEntry, ((KeyedNode) node).key);
                    LinkedQueue.replace(softEntry, node);
                    node.release();
                    node.unlink();
                }
            }

            node = (CacheNode) this.accessOrder.pollTail();
        }

    }

    /**
     * Same reset as clear.
     */
    public static void clearStatic(SizedCache cache) {
        cache.accessOrder.clear();
        cache.table.clear();
        cache.remaining = cache.capacity;
    }

    /**
     * Follows the same rules as put: an oversize entry is rejected, any old entry under id is
     * removed, the head is evicted with listener calls, then a hard entry is appended.
     */
    public static void putWithSize(SizedCache cache, Object value, long id, int size) {
        if (cache == null) {
            cache.putSized(value, id, size);
        }

        if (size > cache.capacity) {
            throw new IllegalStateException();
        } else {
            cache.removeKey(id);
            cache.remaining -= size;

            while (cache.remaining < 0) {
                CacheNode evicted = (CacheNode) cache.accessOrder.pollHead();
                if (evicted == null) {
                    throw new RuntimeException("");
                }

                if (!evicted.isSoft()) {
                }

                cache.evictNode(evicted);
                if (cache.evictionListener != null) {
                    cache.evictionListener.onEvict(evicted.getValue());
                }
            }

            HardEntry entry = new HardEntry(value, size);
            cache.table.put(entry, id);
            LinkedQueue.addLast(cache.accessOrder, entry);
            entry.key = 0L;
        }
    }

    /**
     * Same removal as evictNode: a null node is ignored; otherwise the node leaves table and
     * accessOrder and its size is credited back.
     */
    void unlinkNode(CacheNode node) {
        if (node != null) {
            node.release();
            node.unlink();
            this.remaining += node.size;
        }
    }

    public void putEntry(Object value, long id) {
        putWithSize(this, value, id, 1);
    }

    public void putValueAgain(Object value, long id) {
        putWithSize(this, value, id, 1);
    }

    /**
     * Accepts null so that lookups that miss can be passed straight in; for a real node the size
     * credit keeps remaining in step with what the cache holds.
     */
    void evictNode(CacheNode node) {
        if (node != null) {
            node.release();
            node.unlink();
            this.remaining += node.size;
        }
    }

    /**
     * Same aging pass as trimBy.
     */
    public void trimByCount(int maxAge) {
        CacheNode node = (CacheNode) ListUtil.first(this.accessOrder);

        while (node != null) {
            if (node.isSoft()) {
                if (node.getValue() == null) {
                    node.release();
                    node.unlink();
                    this.remaining += node.size;
                }
            } else {
                if ((node.key += 1L) > (long) maxAge) {
                    SoftEntry softEntry = new SoftEntry(node.getValue(), node.size);
                    this.table.put(softEntry, ((KeyedNode) node).key);
                    LinkedQueue.replace(softEntry, node);
                    node.release();
                    node.unlink();
                }
            }

            node = (CacheNode) this.accessOrder.pollTail();
        }

    }

    /**
     * For a non-null cache, same lookup, removal and promotion as get.
     */
    public static Object getStaticEntry(SizedCache cache, long id) {
        if (cache == null) {
            cache.getAndMark(id);
        }

        CacheNode node = (CacheNode) cache.table.get(id);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue();
            if (value == null) {
                node.release();
                node.unlink();
                cache.remaining += node.size;
                return null;
            } else {
                if (node.isSoft()) {
                    HardEntry entry = new HardEntry(value, node.size);
                    cache.table.put(entry, ((KeyedNode) node).key);
                    LinkedQueue.addLast(cache.accessOrder, entry);
                    entry.key = 0L;
                    node.release();
                    node.unlink();
                } else {
                    LinkedQueue.addLast(cache.accessOrder, node);
                    node.key = 0L;
                }

                return value;
            }
        }
    }

    /**
     * Same aging pass as trimBy.
     */
    public void trimByDuration(int maxAge) {
        CacheNode node = (CacheNode) ListUtil.first(this.accessOrder);

        while (node != null) {
            if (node.isSoft()) {
                if (node.getValue() == null) {
                    node.release();
                    node.unlink();
                    this.remaining += node.size;
                }
            } else {
                if ((node.key += 1L) > (long) maxAge) {
                    SoftEntry softEntry = new SoftEntry(node.getValue(), node.size);
                    this.table.put(softEntry, ((KeyedNode) node).key);
                    LinkedQueue.replace(softEntry, node);
                    node.release();
                    node.unlink();
                }
            }

            node = (CacheNode) this.accessOrder.pollTail();
        }

    }

    void removeKeyAgain(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        this.evictNode(node);
    }

    /**
     * Same reset as clear.
     */
    public void reset() {
        this.accessOrder.clear();
        this.table.clear();
        this.remaining = this.capacity;
    }

    /**
     * Uses capacity as the bucket limit too, so the table gets the smallest power of two whose
     * double reaches capacity; for capacity 100 that is 64 buckets.
     */
    public SizedCache(int capacity) {
        this(capacity, capacity);
    }

    public void putEntryValue(Object value, long id) {
        putWithSize(this, value, id, 1);
    }

    /** Adds value under id as an entry of size 1. */
    public void put(Object value, long id) {
        putWithSize(this, value, id, 1);
    }

    /**
     * Same steps as put(value, id, size), done through removeKeyAgain and unlinkNode.
     */
    public void putSized(Object value, long id, int size) {
        if (size > this.capacity) {
            throw new IllegalStateException();
        } else {
            this.removeKeyAgain(id);
            this.remaining -= size;

            while (this.remaining < 0) {
                CacheNode evicted = (CacheNode) this.accessOrder.pollHead();
                if (evicted == null) {
                    throw new RuntimeException("");
                }

                if (!evicted.isSoft()) {
                }

                this.unlinkNode(evicted);
                if (this.evictionListener != null) {
                    this.evictionListener.onEvict(evicted.getValue());
                }
            }

            HardEntry entry = new HardEntry(value, size);
            this.table.put(entry, id);
            LinkedQueue.addLast(this.accessOrder, entry);
            entry.key = 0L;
        }
    }

    /**
     * Like get, but reads the value through getRawValue and takes nodes out with unlinkNode or
     * detach instead of unlink.
     */
    public Object getRaw(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        if (node == null) {
            return null;
        } else {
            Object value = node.getRawValue();
            if (value == null) {
                node.release();
                node.unlinkNode();
                this.remaining += node.size;
                return null;
            } else {
                if (node.isSoft()) {
                    HardEntry entry = new HardEntry(value, node.size);
                    this.table.put(entry, ((KeyedNode) node).key);
                    LinkedQueue.addLast(this.accessOrder, entry);
                    entry.key = 0L;
                    node.release();
                    node.detach();
                } else {
                    LinkedQueue.addLast(this.accessOrder, node);
                    node.key = 0L;
                }

                return value;
            }
        }
    }

    /**
     * Like get, but takes nodes out with unlinkSelf or unlinkNode instead of unlink.
     */
    public Object getAndMark(long id) {
        CacheNode node = (CacheNode) this.table.get(id);
        if (node == null) {
            return null;
        } else {
            Object value = node.getValue();
            if (value == null) {
                node.release();
                node.unlinkSelf();
                this.remaining += node.size;
                return null;
            } else {
                if (node.isSoft()) {
                    HardEntry entry = new HardEntry(value, node.size);
                    this.table.put(entry, ((KeyedNode) node).key);
                    LinkedQueue.addLast(this.accessOrder, entry);
                    entry.key = 0L;
                    node.release();
                    node.unlinkNode();
                } else {
                    LinkedQueue.addLast(this.accessOrder, node);
                    node.key = 0L;
                }

                return value;
            }
        }
    }
}
