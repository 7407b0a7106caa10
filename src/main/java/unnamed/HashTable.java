package unnamed;

/**
 * Hash table of LinkedNode2s keyed by key2, chained through their second links (next2/previous2).
 * The bucket count is a power of two; each bucket is a circular chain around a sentinel.
 */
public class HashTable {
    public final int bucketCount;
    public final BucketNode[] buckets;

    public HashTable(int bucketCount) {
        this.bucketCount = bucketCount;
        this.buckets = new BucketNode[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            BucketNode sentinel = new BucketNode();
            sentinel.next2 = sentinel;
            sentinel.previous2 = sentinel;
            buckets[i] = sentinel;
        }
    }

    /** The node filed under {@code key}, or null. */
    public BucketNode get(long key) {
        BucketNode sentinel = buckets[(int) (key & (long) (bucketCount - 1))];
        for (BucketNode node = sentinel.next2; node != sentinel; node = node.next2) {
            if (node.key2 == key) {
                return node;
            }
        }
        return null;
    }
}
