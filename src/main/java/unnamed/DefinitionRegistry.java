package unnamed;

/**
 * Takes nodes off RenderUtil lists.
 */
public class DefinitionRegistry {
    /** Unlinks and returns the head of the list, or null when it is empty. */
    public static KeyedNode removeFirst(RenderUtil list) {
        KeyedNode node = list.sentinel.next;
        if (node == list.sentinel) {
            return null;
        }
        node.unlink();
        return node;
    }
}
