package unnamed;

/**
 * A node within a doubly linked list.
 */
public class ListNode {

	/**
	 * Both links are null while the node is outside a list.
	 */
	public ListNode next;
	public ListNode previous;

	/**
	 * Unlinking an unlinked node does nothing. A linked node needs both neighbours, and clearing
	 * both links makes a repeat call a no-op.
	 */
	public void unlinkFromList() {
		if (previous == null) {
			return;
		}
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public void unlinkNode() {
		if (previous == null) {
			return;
		}
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public void unlinkLinks() {
		if (previous == null) {
			return;
		}
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	/**
	 * Un-links this node from the linked list.
	 */
	public void removeFromList() {
		unlinkFromList();
	}

	/**
	 * Un-links this node from the linked list.
	 */
	public void unlink() {
		if (previous == null) {
			return;
		}
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	/**
	 * Retrieves the next node within the linked list.
	 *
	 * @return the next node, or {@code null} if this node is not linked.
	 */
	public ListNode getNext() {
		return next;
	}

	/**
	 * Retrieves the previous node within the linked list.
	 *
	 * @return the previous node, or {@code null} if this node is not linked.
	 */
	public ListNode getPrevious() {
		return previous;
	}
}
