package unnamed;

/**
 * Base node of the hash tables and node lists: a key and the two links of a circular list whose
 * sentinel links to itself when the list is empty. Both links are null while the node is outside a list.
 */
public class Node2 {
    public long key;
    public Node2 next;
    public Node2 previous;

    public Node2 getNext() {
        return next;
    }

    /** Takes the node out of its list; a node outside a list is left alone. */
    public void unlink() {
        unlinkOwn(this);
    }

    /**
     * Takes {@code node} out of the list that Node2's own links form. Subclasses that keep a second
     * pair of links (LinkedNode) override unlink for those, so hash tables use this instead.
     */
    static void unlinkOwn(Node2 node) {
        if (node.previous == null) {
            return;
        }
        node.previous.next = node.next;
        node.next.previous = node.previous;
        node.next = null;
        node.previous = null;
    }
}
