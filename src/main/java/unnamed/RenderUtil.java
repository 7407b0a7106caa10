package unnamed;

/**
 * A list of nodes, linked through Node2.next and previous around a sentinel, with a cursor for
 * walking it from the head with first and next. Unlinking the node last returned does not break
 * the walk.
 */
public class RenderUtil {
    final Node2 sentinel = new Node2();
    Node2 cursor;

    public RenderUtil() {
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    /** Appends the node at the tail, taking it out of any list first. */
    public void add(Node2 node) {
        if (node.previous != null) {
            node.unlink();
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    /** Puts the node at the head, taking it out of any list first. */
    public void insert(Node2 node) {
        if (node.previous != null) {
            node.unlink();
        }
        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /** The head node, or null when the list is empty; the walk goes on with next. */
    public Node2 first() {
        Node2 node = this.sentinel.next;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }

    /** The node after the one first or next returned last, or null at the end. */
    public Node2 next() {
        Node2 node = this.cursor;
        if (node == null || node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }
}
