package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;
import net.runelite.api.PendingLogin;

/**
 * A circular doubly linked list of ListNode headed by a sentinel, with a cursor for first()/next()
 * walks. FriendList keeps its pending logins here.
 */
public class LinkedDeque implements Deque<PendingLogin>, Iterable<PendingLogin> {

    public final ListNode sentinel = new ListNode();
    ListNode cursor;

    public LinkedDeque() {
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    public static void addLast(LinkedDeque deque, PendingLoginEntry entry) {
        if (entry.previous != null) {
            entry.unlinkFromList();
        }
        ListNode tail = deque.sentinel.previous;
        entry.previous = tail;
        entry.next = deque.sentinel;
        tail.next = entry;
        deque.sentinel.previous = entry;
    }

    /**
     * Starts a walk: returns the first node, or null when the list is empty.
     */
    public ListNode first() {
        this.cursor = this.sentinel.next;
        return this.next();
    }

    /**
     * Returns the node at the cursor and moves the cursor on; null at the end of the list.
     */
    public ListNode next() {
        ListNode node = this.cursor;
        if (node == null || node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }

    /**
     * Unlinks and returns the first node, or null when the list is empty.
     */
    public ListNode pollFirst() {
        ListNode node = this.sentinel.next;
        if (node == this.sentinel) {
            return null;
        }
        node.unlinkFromList();
        return node;
    }

    @Override
    public Iterator<PendingLogin> iterator() {
        return new LinkedListIterator(this);
    }
}
