package unnamed;

/**
 * A list of nodes, linked through KeyedNode.next and previous around a sentinel, with a cursor for
 * walking it from the head with first and next. Unlinking the node last returned does not break
 * the walk.
 */
public class RenderUtil extends LinkedList2 {

    /** Puts the node at the head, taking it out of any list first. */
    public void insert(KeyedNode node) {
        if (node.previous != null) {
            node.unlink();
        }
        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }
}
