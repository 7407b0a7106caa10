package unnamed;

/**
 * A walk over the spot effects of an actor (a list of EffectRef nodes) that keeps its own place,
 * so the list's own cursor stays free for other walks.
 */
public class EffectCursor {

    LinkedList2 list;
    KeyedNode current;

    /** Points cursor at the start of effects. */
    static void fillQueue(EffectCursor cursor, LinkedList2 effects) {
        cursor.list = effects;
        cursor.current = null;
    }

    /** The first node of the list, or null when it is empty. */
    public KeyedNode first() {
        this.current = this.list.sentinel.next;
        return next();
    }

    /** The node after the one last returned, or null at the end. */
    public KeyedNode next() {
        KeyedNode node = this.current;
        if (node == null || node == this.list.sentinel) {
            this.current = null;
            return null;
        }
        this.current = node.next;
        return node;
    }
}
