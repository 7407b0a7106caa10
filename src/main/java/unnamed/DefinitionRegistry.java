package unnamed;

/**
 * Takes nodes off RenderUtil lists.
 */
public class DefinitionRegistry {
    /** Unlinks and returns the head of the list, or null when it is empty. */
    public static Node2 removeFirst(RenderUtil list) {
        Node2 node = list.sentinel.next;
        if (node == list.sentinel) {
            return null;
        }
        node.unlink();
        return node;
    }
}
