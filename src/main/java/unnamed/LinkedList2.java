package unnamed;

/**
 * A list of nodes around a sentinel, linked through the base node links. first() and next walk it
 * from the head and keep their place in the list itself.
 */
public class LinkedList2 {
    public final Node2 sentinel = new Node2();
    Node2 cursor;

    public LinkedList2() {
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    /** Appends node at the tail, taking it out of any list first. */
    public void add(Node2 node) {
        if (node.previous != null) {
            LinkUtil.unlinkNode(node);
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void addLast(Node2 node) {
        this.add(node);
    }

    /** Removes and returns the head node, or null when empty. */
    public Node2 removeFirst() {
        Node2 node = this.sentinel.next;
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
    public Node2 first() {
        Node2 node = this.sentinel.next;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }

    /** The next node of the walk begun by first(), or null at the end. */
    public static Node2 next(LinkedList2 list) {
        Node2 node = list.cursor;
        if (node == null || node == list.sentinel) {
            list.cursor = null;
            return null;
        }
        list.cursor = node.next;
        return node;
    }

    public Node2 next() {
        return next(this);
    }

    public static Node2 nextNode(LinkedList2 list) {
        return next(list);
    }
}
