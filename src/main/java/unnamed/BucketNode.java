/*
 * Adds a second set of list links and a key, so the node can sit in a second doubly linked list.
 */
package unnamed;

public class BucketNode extends LinkedNode {
    public BucketNode previous2;
    public BucketNode next2;
    public long key2;

    public void unlink2() {
        if(next2 == null)
            return;

        previous2.next2 = next2;
        next2.previous2 = previous2;

        next2 = null;
        previous2 = null;
    }
}
