package unnamed;

/**
 * Hash table of nodes keyed by a long. Each bucket is a circular list headed by a sentinel, so an
 * empty bucket's sentinel links to itself. A node sits in at most one table at a time; putting it
 * into a table first takes it out of the one it was in. Iteration (getFirst, then getNext or next)
 * walks the buckets in order and keeps its place in index and current.
 */
public class LinkUtil {
    public KeyedNode[] buckets;
    public int size;
    public int index;
    KeyedNode current;

    public LinkUtil(int size) {
        this.size = size;
        this.buckets = new KeyedNode[size];
        for (int i = 0; i < size; i++) {
            KeyedNode head = new KeyedNode();
            head.next = head;
            head.previous = head;
            this.buckets[i] = head;
        }
    }

    /** The node stored under key, or null. */
    public KeyedNode get(long key) {
        KeyedNode head = this.buckets[(int) (key & (long) (this.size - 1))];
        for (KeyedNode node = head.next; node != head; node = node.next) {
            if (node.key == key) {
                return node;
            }
        }
        return null;
    }

    public KeyedNode get(int key) {
        return this.get((long) key);
    }

    public KeyedNode lookup(long key) {
        return this.get(key);
    }

    public KeyedNode lookup(int key) {
        return this.get((long) key);
    }

    /** Stores node under key at the tail of its bucket, taking it out of any list it is in. */
    public void put(KeyedNode node, long key) {
        if (node.previous != null) {
            unlinkNode(node);
        }
        KeyedNode head = this.buckets[(int) (key & (long) (this.size - 1))];
        node.previous = head.previous;
        node.next = head;
        node.previous.next = node;
        node.next.previous = node;
        node.key = key;
    }

    public void insert(KeyedNode node, long key) {
        this.put(node, key);
    }

    public void store(KeyedNode node, long key) {
        this.put(node, key);
    }

    public void putEntry(KeyedNode node, long key) {
        this.put(node, key);
    }

    public void add(KeyedNode node, long key) {
        this.put(node, key);
    }

    /** Removes and returns the first node in bucket order, or null when the table is empty. */
    public KeyedNode poll() {
        for (int i = 0; i < this.size; i++) {
            KeyedNode head = this.buckets[i];
            KeyedNode node = head.next;
            if (node != head) {
                unlinkNode(node);
                return node;
            }
        }
        return null;
    }

    public KeyedNode pollFirst() {
        return this.poll();
    }

    /** Empties every bucket. */
    public void clear() {
        for (int i = 0; i < this.size; i++) {
            KeyedNode head = this.buckets[i];
            while (head.next != head) {
                unlinkNode(head.next);
            }
        }
        this.current = null;
        this.index = 0;
    }

    /** Starts a walk over all nodes and returns the first, or null. */
    public KeyedNode getFirst() {
        this.index = 0;
        this.current = null;
        return next(this);
    }

    /** The next node of the walk begun by getFirst, or null at the end. */
    public static KeyedNode getNext(LinkUtil table) {
        return next(table);
    }

    /**
     * Continues the walk from bucket index. A walk reset by setting index to 0 starts over.
     */
    public static KeyedNode next(LinkUtil table) {
        if (table.index > 0 && table.current != null && table.current != table.buckets[table.index - 1]) {
            KeyedNode node = table.current;
            table.current = node.next;
            return node;
        }
        while (table.index < table.size) {
            KeyedNode head = table.buckets[table.index++];
            KeyedNode node = head.next;
            if (node != head) {
                table.current = node.next;
                return node;
            }
        }
        table.current = null;
        return null;
    }

    /** Takes node out of its circular list through the base links, whatever its subclass. */
    static void unlinkNode(KeyedNode node) {
        if (node.previous == null) {
            return;
        }
        node.previous.next = node.next;
        node.next.previous = node.previous;
        node.next = null;
        node.previous = null;
    }
}
