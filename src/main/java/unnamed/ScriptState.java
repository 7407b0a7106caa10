package unnamed;

/**
 * A circular list of nodes around a sentinel, with a cursor for walking it: first() starts a walk
 * and next() steps it.
 */
public class ScriptState {

    final KeyedNode sentinel = new KeyedNode();
    private KeyedNode cursor;

    /** Empties the script engine's stacks; the client-state reset calls it. */
    static void reset(byte guard) {
        ScriptStack.intStackSize = 0;
        ScriptStack.objectStackSize = 0;
        ScriptStack.longStackSize = 0;
        ScriptStack.scriptDepth = 0;
        ScriptStack.queuedBounds.clear();
    }

    public ScriptState() {
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }

    /** Appends node, taking it out of any list it is in. */
    public void addLast(KeyedNode node) {
        if (node.previous != null) {
            node.unlink();
        }
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    /** Puts node just before other, which must be in a list. */
    public static void insertBefore(KeyedNode node, KeyedNode other) {
        if (node.previous != null) {
            node.unlink();
        }
        node.previous = other.previous;
        node.next = other;
        node.previous.next = node;
        node.next.previous = node;
    }

    public KeyedNode first() {
        KeyedNode node = sentinel.next;
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    public KeyedNode next() {
        KeyedNode node = cursor;
        if (node == null || node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    public boolean hasElements() {
        return sentinel.next != sentinel;
    }

    public boolean isEmpty() {
        return sentinel.next == sentinel;
    }
}
