package unnamed;

/**
 * A list of nodes around a sentinel, linked through the base node links. first() and next walk it
 * from the head and keep their place in the list itself.
 */
public class LinkedList2 {
    public final KeyedNode sentinel = new KeyedNode();
    KeyedNode cursor;

    public LinkedList2() {
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    /** Appends node at the tail, taking it out of any list first. */
    public void add(KeyedNode node) {
        if (node.previous != null) {
            LinkUtil.unlinkNode(node);
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void addLast(KeyedNode node) {
        this.add(node);
    }

    /** Removes and returns the head node, or null when empty. */
    public KeyedNode removeFirst() {
        KeyedNode node = this.sentinel.next;
        if (node == this.sentinel) {
            return null;
        }
        LinkUtil.unlinkNode(node);
        return node;
    }

    public boolean isEmpty() {
        return this.sentinel.next == this.sentinel;
    }

    /** Starts a walk and returns the head node, or null. */
    public KeyedNode first() {
        KeyedNode node = this.sentinel.next;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }

    /** The next node of the walk begun by first(), or null at the end. */
    public static KeyedNode next(LinkedList2 list) {
        KeyedNode node = list.cursor;
        if (node == null || node == list.sentinel) {
            list.cursor = null;
            return null;
        }
        list.cursor = node.next;
        return node;
    }

    public KeyedNode next() {
        return next(this);
    }

    public static KeyedNode nextNode(LinkedList2 list) {
        return next(list);
    }
}
