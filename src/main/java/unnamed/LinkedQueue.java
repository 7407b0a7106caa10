package unnamed;

/**
 * A queue of LinkedNodes around a sentinel, oldest at the head. It keeps one walking cursor:
 * {@link #first} starts a walk and {@link #pollTail} returns the following nodes, so the node just
 * returned may be unlinked during the walk.
 */
public class LinkedQueue {
    final LinkedNode sentinel = new LinkedNode();
    LinkedNode cursor;

    public LinkedQueue() {
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }

    /** Moves {@code node} to the tail (most recent end), taking it out of any queue first. */
    public static void addLast(LinkedQueue queue, LinkedNode node) {
        if (node.previous != null) {
            node.unlink();
        }
        node.previous = queue.sentinel.previous;
        node.next = queue.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    /** Puts {@code replacement} where {@code node} stands; {@code node} stays linked until unlinked. */
    public static void replace(LinkedNode replacement, LinkedNode node) {
        if (replacement.previous != null) {
            replacement.unlink();
        }
        replacement.previous = node.previous;
        replacement.next = node;
        replacement.previous.next = replacement;
        replacement.next.previous = replacement;
    }

    /** Removes and returns the head (least recently added) node, or null when empty. */
    public LinkedNode pollHead() {
        LinkedNode node = sentinel.next;
        if (node == sentinel) {
            return null;
        }
        node.unlink();
        return node;
    }

    LinkedNode first() {
        LinkedNode node = sentinel.next;
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    /** Returns the next node of the walk that {@link ListUtil#first} started, or null at the end. */
    public LinkedNode pollTail() {
        LinkedNode node = cursor;
        if (node == null || node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    /** Unlinks every node. */
    public void clear() {
        while (sentinel.next != sentinel) {
            sentinel.next.unlink();
        }
        cursor = null;
    }
}
