package unnamed;

/**
 * Base node of the hash tables and node lists: a key and the two links of a circular list whose
 * sentinel links to itself when the list is empty. Both links are null while the node is outside a list.
 */
public class KeyedNode {
    public long key;
    public KeyedNode next;
    public KeyedNode previous;

    public KeyedNode getNext() {
        return next;
    }

    /** Takes the node out of its list; a node outside a list is left alone. */
    public void unlink() {
        if (previous == null) {
            return;
        }
        previous.next = next;
        next.previous = previous;
        next = null;
        previous = null;
    }
}
