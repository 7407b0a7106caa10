package unnamed;

/**
 * Hash table of nodes keyed by a long. Each bucket is a circular list headed by a sentinel, so an
 * empty bucket's sentinel links to itself. A node sits in at most one table at a time; putting it
 * into a table first takes it out of the one it was in. Iteration (getFirst, then getNext or next)
 * walks the buckets in order and keeps its place in index and current.
 */
public class LinkUtil {
    public Node2[] buckets;
    public int size;
    public int index;
    Node2 current;

    public LinkUtil(int size) {
        this.size = size;
        this.buckets = new Node2[size];
        for (int i = 0; i < size; i++) {
            Node2 head = new Node2();
            head.next = head;
            head.previous = head;
            this.buckets[i] = head;
        }
    }

    /** The node stored under key, or null. */
    public Node2 get(long key) {
        Node2 head = this.buckets[(int) (key & (long) (this.size - 1))];
        for (Node2 node = head.next; node != head; node = node.next) {
            if (node.key == key) {
                return node;
            }
        }
        return null;
    }

    public Node2 get(int key) {
        return this.get((long) key);
    }

    public Node2 lookup(long key) {
        return this.get(key);
    }

    public Node2 lookup(int key) {
        return this.get((long) key);
    }

    /** Stores node under key at the tail of its bucket, taking it out of any list it is in. */
    public void put(Node2 node, long key) {
        if (node.previous != null) {
            unlinkNode(node);
        }
        Node2 head = this.buckets[(int) (key & (long) (this.size - 1))];
        node.previous = head.previous;
        node.next = head;
        node.previous.next = node;
        node.next.previous = node;
        node.key = key;
    }

    public void insert(Node2 node, long key) {
        this.put(node, key);
    }

    public void store(Node2 node, long key) {
        this.put(node, key);
    }

    public void putEntry(Node2 node, long key) {
        this.put(node, key);
    }

    public void add(Node2 node, long key) {
        this.put(node, key);
    }

    /** Removes and returns the first node in bucket order, or null when the table is empty. */
    public Node2 poll() {
        for (int i = 0; i < this.size; i++) {
            Node2 head = this.buckets[i];
            Node2 node = head.next;
            if (node != head) {
                unlinkNode(node);
                return node;
            }
        }
        return null;
    }

    public Node2 pollFirst() {
        return this.poll();
    }

    /** Empties every bucket. */
    public void clear() {
        for (int i = 0; i < this.size; i++) {
            Node2 head = this.buckets[i];
            while (head.next != head) {
                unlinkNode(head.next);
            }
        }
        this.current = null;
        this.index = 0;
    }

    /** Starts a walk over all nodes and returns the first, or null. */
    public Node2 getFirst() {
        this.index = 0;
        this.current = null;
        return next(this);
    }

    /** The next node of the walk begun by getFirst, or null at the end. */
    public static Node2 getNext(LinkUtil table) {
        return next(table);
    }

    /**
     * Continues the walk from bucket index. A walk reset by setting index to 0 starts over.
     */
    public static Node2 next(LinkUtil table) {
        if (table.index > 0 && table.current != null && table.current != table.buckets[table.index - 1]) {
            Node2 node = table.current;
            table.current = node.next;
            return node;
        }
        while (table.index < table.size) {
            Node2 head = table.buckets[table.index++];
            Node2 node = head.next;
            if (node != head) {
                table.current = node.next;
                return node;
            }
        }
        table.current = null;
        return null;
    }

    /** Takes node out of its circular list through the base links, whatever its subclass. */
    static void unlinkNode(Node2 node) {
        if (node.previous == null) {
            return;
        }
        node.previous.next = node.next;
        node.next.previous = node.previous;
        node.next = null;
        node.previous = null;
    }
}
