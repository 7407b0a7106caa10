/*
 * Doubly linked list node that can take itself out of its list. unlink, removeFromList, detach and
 * unlinkSelf run the same splice, and unlinkNode forwards to unlink. A null previous marks a node
 * as outside any list, so a second removal call on the same node returns at once and changes
 * nothing.
 */
package unnamed;

// 双向链表节点
public class LinkedNode extends KeyedNode {

    // =================================================================
    // 实例字段声明
    // =================================================================
    // 后继节点
    public LinkedNode next;
    // 前驱节点，为null表示不在链表中
    public LinkedNode previous;
    public long key;

    // 将节点从链表中删除，然后更新前后节点的引用
    public void unlink() {
        // 检查是否已经被删除
        if (previous == null) {
            return;
        } else {
            // Joins the two neighbours directly. next is dereferenced without a check, so a node
            // whose previous is non-null must also have a non-null next.
            previous.next = next;
            next.previous = previous;
            // Clearing both links sends later calls to the early return and drops this node's
            // references to its old neighbours.
            next = null;
            previous = null;
        }
    }

    public LinkedNode getNext() {
        return next;
    }

    // 将节点从链表中删除，然后更新前后节点的引用
    public void removeFromList() {
        // 检查是否已经被删除
        if (previous == null) {
            return;
        } else {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }

    // 将节点从链表中删除，然后更新前后节点的引用
    public void detach() {
        // 检查是否已经被删除
        if (previous == null) {
            return;
        } else {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }

    // 将节点从链表中删除
    public void unlinkNode() {
        unlink();
    }

    // 将节点从链表中删除，然后更新前后节点的引用
    public void unlinkSelf() {
        // 检查是否已经被删除
        if (previous == null) {
            return;
        } else {
            previous.next = next;
            next.previous = previous;
            next = null;
            previous = null;
        }
    }
}
