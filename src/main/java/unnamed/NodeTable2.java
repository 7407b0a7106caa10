package unnamed;

/**
 * Hash table of Node2s keyed by Node2.key, with a power-of-two number of buckets, each a circular
 * list around a sentinel.
 */
public class NodeTable2 {
    final int size;
    final Node2[] buckets;

    public NodeTable2(int size) {
        this.size = size;
        this.buckets = new Node2[size];
        for (int i = 0; i < size; i++) {
            Node2 sentinel = new Node2();
            sentinel.next = sentinel;
            sentinel.previous = sentinel;
            buckets[i] = sentinel;
        }
    }

    /** Returns the node filed under {@code key}, or null. */
    public Node2 find(long key) {
        Node2 sentinel = buckets[(int) (key & (long) (size - 1))];
        for (Node2 node = sentinel.next; node != sentinel; node = node.next) {
            if (node.key == key) {
                return node;
            }
        }
        return null;
    }

    /** Files {@code node} under {@code key}, taking it out of any table first. */
    public void put(Node2 node, long key) {
        if (node.previous != null) {
            Node2.unlinkOwn(node);
        }
        Node2 sentinel = buckets[(int) (key & (long) (size - 1))];
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
        node.key = key;
    }

    /** Files a cache entry and remembers its key in {@link CacheNode#hashIndex}. */
    public void put(CacheNode node, long key) {
        put((Node2) node, key);
        node.hashIndex = key;
    }

    /** Takes every node out of the table. */
    public static void clearAll(NodeTable2 table) {
        for (int i = 0; i < table.size; i++) {
            Node2 sentinel = table.buckets[i];
            while (sentinel.next != sentinel) {
                Node2.unlinkOwn(sentinel.next);
            }
        }
    }
}
