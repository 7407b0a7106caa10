package unnamed;

/** Helpers over LinkedQueue. */
public class ListUtil {

    /** Starts a walk over the queue: returns its first node, and {@link LinkedQueue#pollTail} the rest. */
    public static LinkedNode first(LinkedQueue queue) {
        return queue.first();
    }
}
