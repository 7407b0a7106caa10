/*
 * Keeps elements in a binary min-heap stored in an array of HeapNode wrappers, paired with a hash
 * map from each element to its node, so membership tests and removal of an arbitrary element need
 * no scan. Inserts place a new node at the first free slot and sift it toward the root. Polls move
 * the last node to the root and sift it down. Arbitrary removals fill the hole with the last node
 * and sift whichever way restores order, and every move writes the slot back into the moved node's
 * index field so the node found through the map knows its position. The element count and each
 * node index are stored encoded by constant multipliers and decoded at each read; many methods are
 * near-copies, some static taking the queue as a parameter.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Without a comparator every comparison casts elements to Comparable, so such elements must
 * implement it. The map is keyed by element, so each element can be queued only once.
 */
public class IndexedPriorityQueue extends AbstractQueue
{
    static final int INITIAL_CAPACITY = 14;
    /**
     * Slots from 0 up to the decoded size minus one hold nodes in heap order: the node at slot k
     * has children at 2k+1 and 2k+2, and no child compares smaller than its parent. Removals set
     * vacated slots past the end to null.
     */
    HeapNode[] heap;
    // Holds the element count multiplied by a constant; -1497760399 * size decodes it.
    int size = 0;
    /**
     * Null selects natural ordering through Comparable; it is fixed at construction.
     */
    final Comparator comparator;
    /**
     * Advanced by a constant on every successful insert, poll and remove.
     */
    int modCount = 0;
    /**
     * Maps each queued element to its HeapNode, giving contains and remove a hash lookup; it must
     * hold exactly the elements in the live heap slots.
     */
    Map indexMap;

    /**
     * Returns the smallest element without removing it, or null when empty. Slot 0 holds the
     * minimum because every sift keeps parents no larger than their children.
     */
    public Object peekFirst() {
        if(0 == -1497760399 * this.size) {
            return null;
        }
        return this.heap[0].element;
    }

    /**
     * A capacity of 0 still works: growth turns length n into 2n+1, so the first insert grows the
     * array to one slot.
     */
    public IndexedPriorityQueue(final int initialCapacity, final Comparator comparator) {
        this.heap = new HeapNode[initialCapacity];
        this.indexMap = new HashMap();
        this.comparator = comparator;
    }

    /**
     * Lifts the node at slot k by shifting each larger parent down one level, then drops the held
     * node into the final gap, so each moved node is written once. A tie stops the walk (compare
     * >= 0), so an equal element stays below its equal parent.
     */
    void siftUp(int k) {
        final HeapNode key = this.heap[k];
        while (k > 0) {
            // (k - 1) >>> 1 is the parent slot: 5 gives 2, and 2 gives 0.
            final int parent = k - 1 >>> 1;
            final HeapNode e = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(key.element, e.element) >= 0) {
                    break;
                }
            }
            else if (((Comparable)key.element).compareTo(e.element) >= 0) {
                break;
            }
            (this.heap[k] = e).index = k * 2073393183;
            k = parent;
        }
        (this.heap[k] = key).index = 2073393183 * k;
    }

    /**
     * Static downward sift: the node at slot k trades places with its smaller child until both
     * children compare no smaller, then lands in the final gap. b must exceed 1993586465, or the
     * walk ends early by return or IllegalStateException; every caller in this class passes a
     * larger value.
     */
    public static void siftDownChecked(final IndexedPriorityQueue queue, int k, final int b) {
        if(queue == null) {
            queue.siftDown(k, k);
            return;
        }
        try {
            final HeapNode key = queue.heap[k];
            // Only slots below half the decoded size have a left child. With a size of 7, half is
            // 3, so slots 0 to 2 are interior and slots 3 to 6 are leaves.
            final int half = queue.size * -1497760399 >>> 1;
            while (k < half) {
                // The left child is 2k+1. The right child at 2k+2 is compared only if it lies
                // below the decoded size, because later slots are past the heap.
                int child = (k << 1) + 1;
                final HeapNode c = queue.heap[child];
                final int right = child + 1;
                final HeapNode r = queue.heap[right];
                if (null == queue.comparator) {
                    if (right < -1497760399 * queue.size) {
                        if (b <= 1993586465) {
                            throw new IllegalStateException();
                        }
                        // Choosing the smaller child means that moving it up leaves it no larger
                        // than its new sibling.
                        if (((Comparable)c.element).compareTo(r.element) > 0) {
                            if (b <= 1993586465) {
                                throw new IllegalStateException();
                            }
                            child = right;
                        }
                    }
                }
                else {
                    if (b <= 1993586465) {
                        return;
                    }
                    if (right < queue.size * -1497760399) {
                        if (b <= 1993586465) {
                            throw new IllegalStateException();
                        }
                        if (queue.comparator.compare(c.element, r.element) > 0) {
                            if (b <= 1993586465) {
                                throw new IllegalStateException();
                            }
                            child = right;
                        }
                    }
                }
                // The labelled block breaks out, ending the walk, once the held node is no larger
                // than the chosen child. Otherwise it moves that child up and continues one level
                // down.
                Label_0302: {
                    if (null != queue.comparator) {
                        if (b <= 1993586465) {
                            throw new IllegalStateException();
                        }
                        if(queue.comparator.compare(key.element, queue.heap[child].element) <= 0) {
                            break Label_0302;
                        }
                    }
                    else if(((Comparable)key.element).compareTo(queue.heap[child].element) <= 0) {
                        if (b <= 1993586465) {
                            throw new IllegalStateException();
                        }
                        break Label_0302;
                    }
                    // The child climbs into slot k and records its new encoded position before k
                    // follows it down.
                    queue.heap[k] = queue.heap[child];
                    queue.heap[k].index = k * 2073393183;
                    k = child;
                    continue;
                }
                break;
            }
            // The held node fills the last gap. If nothing moved, this rewrites slot k with the
            // node already there.
            queue.heap[k] = key;
            queue.heap[k].index = 2073393183 * k;
        }
        catch (RuntimeException runtimeException) {
            // Runtime exceptions leave tagged with the method name through FriendManager.wrapException.
            throw FriendManager.wrapException(runtimeException, "pk.ae(" + ')');
        }
    }

    @Override
    public Object[] toArray() {
        try {
            // Copies the elements through the inherited toArray, which walks the iterator, then
            // sorts the copy so the result runs smallest first rather than in heap order. The heap
            // array is not reordered.
            final Object[] clone = this.super$toArray();
            if (null != this.comparator) {
                Arrays.sort(clone, this.comparator);
            }
            else {
                // Without a comparator Arrays.sort needs mutually Comparable elements; otherwise
                // it throws ClassCastException, which the catch wraps.
                Arrays.sort(clone);
            }
            return clone;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.toArray(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            // Each call builds a new QueueIterator over this queue.
            return new QueueIterator(this);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.iterator(" + ')');
        }
    }

    /**
     * Grows to twice the length plus one, so 14 slots become 29 and an empty array becomes 1.
     * Existing nodes keep their slots, so no index needs rewriting.
     */
    void growArray() {
        final int newCapacity = (this.heap.length << 1) + 1;
        this.heap = Arrays.copyOf(this.heap, newCapacity);
    }

    /**
     * Answers from the hash map, so membership follows the elements' equals and hashCode, not the
     * comparator.
     */
    public boolean containsElement(final Object key) {
        return this.indexMap.containsKey(key);
    }

    /**
     * Same result as peekFirst: the root element, or null when empty.
     */
    public Object peekRoot() {
        if(0 == -1497760399 * this.size) {
            return null;
        }
        return this.heap[0].element;
    }

    /**
     * Same sorted copy as toArray, but without exception wrapping.
     */
    public Object[] sortedSnapshot() {
        final Object[] arr = this.super$toArray();
        if(null != this.comparator) {
            Arrays.sort(arr, this.comparator);
        }
        else {
            Arrays.sort(arr);
        }
        return arr;
    }

    /**
     * Same sorted copy as sortedSnapshot.
     */
    public Object[] sortedElements() {
        final Object[] arr = this.super$toArray();
        if(null != this.comparator) {
            Arrays.sort(arr, this.comparator);
        }
        else {
            Arrays.sort(arr);
        }
        return arr;
    }

    /**
     * Same sorted copy as sortedSnapshot; sortedCopyFrom and sortedCopyOf repeat these steps.
     */
    public Object[] sortedArray() {
        final Object[] arr = this.super$toArray();
        if(null != this.comparator) {
            Arrays.sort(arr, this.comparator);
        }
        else {
            Arrays.sort(arr);
        }
        return arr;
    }

    /**
     * Removes an arbitrary element in logarithmic time: the map yields its node and so its slot,
     * the last node fills that slot, and sifting restores order. Returns false, changing nothing,
     * when the element is absent.
     */
    public boolean removeIndexed(final Object key) {
        final HeapNode ie = (HeapNode) this.indexMap.remove(key);
        if (null == ie) {
            return false;
        }
        // The map entry is already gone at this point, before any heap slot changes.
        this.modCount += 1314238007;
        // The encoded count is updated first. From here on, the decoded size is used as the slot
        // of the last node to vacate.
        this.size -= -158260335;
        // If the removed node was itself the last one, clearing its slot is enough and no other
        // node moves.
        if(ie.index * -350485537 == -1497760399 * this.size) {
            this.heap[-1497760399 * this.size] = null;
        }
        else {
            // Otherwise the last node is moved into the hole left by the removed one.
            final HeapNode e = this.heap[-1497760399 * this.size];
            this.heap[-1497760399 * this.size] = null;
            this.heap[-350485537 * ie.index] = e;
            // The hole's slot is copied as the raw encoded value, since it is the same slot the
            // removed node held.
            this.heap[-350485537 * ie.index].index = 1 * ie.index;
            // The moved node may belong below or above the hole, so it sifts down first and sifts
            // up only if it stayed put. A node taken from the last slot can be smaller than the
            // hole's parent when the hole lies in a different branch.
            siftDownChecked(this, ie.index * -350485537, 2058065136);
            if(e == this.heap[-350485537 * ie.index]) {
                this.siftUpChecked(-350485537 * ie.index, 1882405996);
            }
        }
        return true;
    }

    /**
     * Same steps as removeIndexed, differing only in the b values passed to the sifts.
     */
    public boolean removeElement(final Object key) {
        final HeapNode ie = (HeapNode) this.indexMap.remove(key);
        if (null == ie) {
            return false;
        }
        this.modCount += 1314238007;
        this.size -= -158260335;
        if(ie.index * -350485537 == -1497760399 * this.size) {
            this.heap[-1497760399 * this.size] = null;
        }
        else {
            final HeapNode e = this.heap[-1497760399 * this.size];
            this.heap[-1497760399 * this.size] = null;
            this.heap[-350485537 * ie.index] = e;
            this.heap[-350485537 * ie.index].index = 1 * ie.index;
            siftDownChecked(this, ie.index * -350485537, 1997702419);
            if(e == this.heap[-350485537 * ie.index]) {
                this.siftUpChecked(-350485537 * ie.index, 1843894317);
            }
        }
        return true;
    }

    @Override
    public Object peek() {
        try {
            // An empty queue gives null instead of an exception, as Queue.peek specifies.
            if(0 == -1497760399 * this.size) {
                return null;
            }
            return this.heap[0].element;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.peek(" + ')');
        }
    }

    /**
     * Static counterpart of sortedArray, applied to q.
     */
    public static Object[] sortedCopyFrom(final IndexedPriorityQueue q) {
        if(q == null) {
            return q.sortedArray();
        }
        final Object[] arr = q.super$toArray();
        if(null != q.comparator) {
            Arrays.sort(arr, q.comparator);
        }
        else {
            Arrays.sort(arr);
        }
        return arr;
    }

    /**
     * Decodes the stored count.
     */
    public int currentSize() {
        return -1497760399 * this.size;
    }

    /**
     * Static poll: takes the root, refills slot 0 with the last node and sifts it down. Returns
     * null on an empty queue without changing modCount.
     */
    public static Object pollRoot(final IndexedPriorityQueue q) {
        if(0 == -1497760399 * q.size) {
            return null;
        }
        q.modCount += 1314238007;
        final Object result = q.heap[0].element;
        // Removal is by element, so the lookup relies on the element's equals and hashCode.
        q.indexMap.remove(result);
        q.size -= -158260335;
        // If the queue has just become empty, the root was the only node, and clearing its slot is
        // enough.
        if(-1497760399 * q.size == 0) {
            q.heap[-1497760399 * q.size] = null;
        }
        else {
            q.heap[0] = q.heap[q.size * -1497760399];
            // Zero is written raw because zero encodes to zero under any multiplier.
            q.heap[0].index = 0;
            // Clearing the old last slot after the copy leaves that node only at slot 0, so slots
            // past the heap stay null.
            q.heap[-1497760399 * q.size] = null;
            siftDownChecked(q, 0, 2118215967);
        }
        return result;
    }

    /**
     * Static insert with the same steps as offer, minus the exception wrapping.
     */
    public static boolean offerInto(final IndexedPriorityQueue q, final Object key) {
        // An element already present is refused because the map holds one node per element.
        if (q.indexMap.containsKey(key)) {
            throw new IllegalArgumentException("");
        }
        q.modCount += 1314238007;
        // pos is the slot just past the last node, read before the count is updated.
        final int pos = q.size * -1497760399;
        // A full array grows first. pos can only reach the length, never pass it, so this catches
        // exactly the case with no free slot.
        if (pos >= q.heap.length) {
            expand(q, (byte)(-85));
        }
        q.size -= 158260335;
        // At slot 0 the new node is the root and needs no sift.
        if (pos == 0) {
            q.heap[0] = new HeapNode(key, 0);
            q.indexMap.put(key, q.heap[0]);
        }
        else {
            q.heap[pos] = new HeapNode(key, pos);
            q.indexMap.put(key, q.heap[pos]);
            q.siftUpChecked(pos, 1463865082);
        }
        return true;
    }

    @Override
    public boolean offer(final Object key) {
        try {
            if (this.indexMap.containsKey(key)) {
                throw new IllegalArgumentException("");
            }
            this.modCount += 1314238007;
            final int pos = this.size * -1497760399;
            if (pos >= this.heap.length) {
                expand(this, (byte)(-6));
            }
            this.size -= 158260335;
            if (pos == 0) {
                this.heap[0] = new HeapNode(key, 0);
                this.indexMap.put(key, this.heap[0]);
            }
            else {
                this.heap[pos] = new HeapNode(key, pos);
                this.indexMap.put(key, this.heap[pos]);
                this.siftUpChecked(pos, 1402571851);
            }
            return true;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.offer(" + ')');
        }
    }

    @Override
    public Object poll() {
        try {
            if(0 == -1497760399 * this.size) {
                return null;
            }
            this.modCount += 1314238007;
            final Object result = this.heap[0].element;
            this.indexMap.remove(result);
            this.size -= -158260335;
            if(-1497760399 * this.size == 0) {
                this.heap[-1497760399 * this.size] = null;
            }
            else {
                this.heap[0] = this.heap[this.size * -1497760399];
                this.heap[0].index = 0;
                this.heap[-1497760399 * this.size] = null;
                siftDownChecked(this, 0, 2073381456);
            }
            return result;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.poll(" + ')');
        }
    }

    @Override
    public int size() {
        try {
            // Decodes the stored count.
            return -1497760399 * this.size;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.size(" + ')');
        }
    }

    /**
     * Same upward walk as siftUp, with its runtime exceptions rethrown through FriendManager.wrapException tagged
     * with this method.
     */
    void siftUpChecked(int k, final int b) {
        try {
            final HeapNode key = this.heap[k];
            while (k > 0) {
                // b must exceed 1374854967; at or below it the loop throws or returns without
                // placing the node. Every caller in this class passes a larger b.
                if (b <= 1374854967) {
                    throw new IllegalStateException();
                }
                final int parent = k - 1 >>> 1;
                final HeapNode e = this.heap[parent];
                if (null != this.comparator) {
                    if (b <= 1374854967) {
                        throw new IllegalStateException();
                    }
                    if (this.comparator.compare(key.element, e.element) >= 0) {
                        if (b <= 1374854967) {
                            return;
                        }
                        break;
                    }
                }
                else if (((Comparable)key.element).compareTo(e.element) >= 0) {
                    if (b <= 1374854967) {
                        throw new IllegalStateException();
                    }
                    break;
                }
                (this.heap[k] = e).index = k * 2073393183;
                k = parent;
            }
            this.heap[k] = key;
            this.heap[k].index = 2073393183 * k;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.af(" + ')');
        }
    }

    /**
     * Static growth with the same 2n+1 rule as growArray.
     */
    public static void doubleCapacityStatic(final IndexedPriorityQueue q) {
        final int newCapacity = (q.heap.length << 1) + 1;
        q.heap = Arrays.copyOf(q.heap, newCapacity);
    }

    /**
     * Static sorted copy, the same as sortedArray.
     */
    public static Object[] sortedCopyOf(final IndexedPriorityQueue p2) {
        if(p2 == null) {
            p2.currentSize();
        }
        final Object[] arr = p2.super$toArray();
        if(null != p2.comparator) {
            Arrays.sort(arr, p2.comparator);
        }
        else {
            Arrays.sort(arr);
        }
        return arr;
    }

    /**
     * Same insert as offer, without exception wrapping.
     */
    public static boolean insertInto(final IndexedPriorityQueue q, final Object key) {
        if (q.indexMap.containsKey(key)) {
            throw new IllegalArgumentException("");
        }
        q.modCount += 1314238007;
        final int pos = q.size * -1497760399;
        if (pos >= q.heap.length) {
            expand(q, (byte)(-7));
        }
        q.size -= 158260335;
        if (pos == 0) {
            q.heap[0] = new HeapNode(key, 0);
            q.indexMap.put(key, q.heap[0]);
        }
        else {
            q.heap[pos] = new HeapNode(key, pos);
            q.indexMap.put(key, q.heap[pos]);
            q.siftUpChecked(pos, 1975568114);
        }
        return true;
    }

    /**
     * Instance insert with the same steps as offer, without exception wrapping.
     */
    public boolean enqueue(final Object key) {
        if (this.indexMap.containsKey(key)) {
            throw new IllegalArgumentException("");
        }
        this.modCount += 1314238007;
        final int pos = this.size * -1497760399;
        if (pos >= this.heap.length) {
            expand(this, (byte)(-84));
        }
        this.size -= 158260335;
        if (pos == 0) {
            this.heap[0] = new HeapNode(key, 0);
            this.indexMap.put(key, this.heap[0]);
        }
        else {
            this.heap[pos] = new HeapNode(key, pos);
            this.indexMap.put(key, this.heap[pos]);
            this.siftUpChecked(pos, 1840490435);
        }
        return true;
    }

    /**
     * Static counterpart of enqueue for q.
     */
    public static boolean enqueueInto(final IndexedPriorityQueue q, final Object key) {
        if(q == null) {
            return q.enqueue(key);
        }
        if (q.indexMap.containsKey(key)) {
            throw new IllegalArgumentException("");
        }
        q.modCount += 1314238007;
        final int pos = q.size * -1497760399;
        if (pos >= q.heap.length) {
            expand(q, (byte)(-83));
        }
        q.size -= 158260335;
        if (pos == 0) {
            q.heap[0] = new HeapNode(key, 0);
            q.indexMap.put(key, q.heap[0]);
        }
        else {
            q.heap[pos] = new HeapNode(key, pos);
            q.indexMap.put(key, q.heap[pos]);
            q.siftUpChecked(pos, 1561358804);
        }
        return true;
    }

    /**
     * Same insert as enqueue; only the b passed to siftUpChecked differs.
     */
    public boolean enqueueChecked(final Object key) {
        if (this.indexMap.containsKey(key)) {
            throw new IllegalArgumentException("");
        }
        this.modCount += 1314238007;
        final int pos = this.size * -1497760399;
        if (pos >= this.heap.length) {
            expand(this, (byte)(-107));
        }
        this.size -= 158260335;
        if (pos == 0) {
            this.heap[0] = new HeapNode(key, 0);
            this.indexMap.put(key, this.heap[0]);
        }
        else {
            this.heap[pos] = new HeapNode(key, pos);
            this.indexMap.put(key, this.heap[pos]);
            this.siftUpChecked(pos, 1463102830);
        }
        return true;
    }

    @Override
    public boolean contains(final Object key) {
        try {
            // Uses the hash map, so the lookup takes expected constant time instead of scanning
            // the heap.
            return this.indexMap.containsKey(key);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.contains(" + ')');
        }
    }

    /**
     * Natural ordering: elements must implement Comparable.
     */
    public IndexedPriorityQueue(final int initialCapacity) {
        this(initialCapacity, null);
    }

    /**
     * Same result as peekFirst.
     */
    public Object peekMin() {
        if(0 == -1497760399 * this.size) {
            return null;
        }
        return this.heap[0].element;
    }

    /**
     * Same upward walk as siftUp.
     */
    void siftUpAt(int k) {
        final HeapNode key = this.heap[k];
        while (k > 0) {
            final int parent = k - 1 >>> 1;
            final HeapNode e = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(key.element, e.element) >= 0) {
                    break;
                }
            }
            else if (((Comparable)key.element).compareTo(e.element) >= 0) {
                break;
            }
            (this.heap[k] = e).index = k * 2073393183;
            k = parent;
        }
        (this.heap[k] = key).index = 2073393183 * k;
    }

    // Decodes a base-37 name; '_' capitalises the preceding letter and becomes a non-breaking space.
    public static String decodeName(long encodedName) {
        try {
            // Non-positive values and values at or above the upper bound give null.
            if (encodedName <= 0L || encodedName >= 6582952005840035281L) {
                return null;
            }
            // A value whose lowest base-37 digit is zero also gives null.
            if (0L == encodedName % 37L) {
                return null;
            }
            // Counting digits first sizes the builder exactly. 75 has two digits, because 75 / 37
            // is 2 and 2 / 37 is 0.
            int len = 0;
            for (long l = encodedName; l != 0L; l /= 37L) {
                ++len;
            }
            final StringBuilder cb = new StringBuilder(len);
            // Digits come out lowest first: 75 leaves remainder 1, then 2, appending characters[1]
            // and then characters[2]. The reverse afterwards puts the most significant digit
            // first.
            while (0L != encodedName) {
                final long prev = encodedName;
                encodedName /= 37L;
                char c = Base37Alphabet.characters[(int)(prev - encodedName * 37L)];
                // The letter capitalised is the one appended just before, which after the reverse
                // follows the space. If '_' is the lowest digit, the builder is still empty,
                // bufLen is -1, setCharAt throws, and the catch rethrows the exception wrapped.
                if ('_' == c) {
                    final int bufLen = cb.length() - 1;
                    cb.setCharAt(bufLen, Character.toUpperCase(cb.charAt(bufLen)));
                    c = '\u00a0';
                }
                cb.append(c);
            }
            cb.reverse();
            // The first character is capitalised as well, so the result starts upper case.
            cb.setCharAt(0, Character.toUpperCase(cb.charAt(0)));
            return cb.toString();
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.ag(" + ')');
        }
    }

    /**
     * Static counterpart of remove, with the same hole-filling steps.
     */
    public static boolean removeStatic(final IndexedPriorityQueue q, final Object key) {
        final HeapNode ie = (HeapNode) q.indexMap.remove(key);
        if (null == ie) {
            return false;
        }
        q.modCount += 1314238007;
        q.size -= -158260335;
        if(ie.index * -350485537 == -1497760399 * q.size) {
            q.heap[-1497760399 * q.size] = null;
        }
        else {
            final HeapNode e = q.heap[-1497760399 * q.size];
            q.heap[-1497760399 * q.size] = null;
            q.heap[-350485537 * ie.index] = e;
            q.heap[-350485537 * ie.index].index = 1 * ie.index;
            siftDownChecked(q, ie.index * -350485537, 2075115135);
            if(e == q.heap[-350485537 * ie.index]) {
                q.siftUpChecked(-350485537 * ie.index, 1782280254);
            }
        }
        return true;
    }

    void siftUpFrom(int k) {
        final HeapNode key = this.heap[k];
        while (k > 0) {
            final int parent = k - 1 >>> 1;
            final HeapNode e = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(key.element, e.element) >= 0) {
                    break;
                }
            }
            else if (((Comparable)key.element).compareTo(e.element) >= 0) {
                break;
            }
            (this.heap[k] = e).index = k * 2073393183;
            k = parent;
        }
        (this.heap[k] = key).index = 2073393183 * k;
    }

    /**
     * Decodes the stored count.
     */
    public int sizeField() {
        return -1497760399 * this.size;
    }

    @Override
    public boolean remove(final Object key) {
        try {
            // Removes one arbitrary element by the same hole-filling steps as removeIndexed, with
            // runtime failures rethrown carrying this method's tag.
            final HeapNode ie = (HeapNode) this.indexMap.remove(key);
            if (null == ie) {
                return false;
            }
            this.modCount += 1314238007;
            this.size -= -158260335;
            if(ie.index * -350485537 == -1497760399 * this.size) {
                this.heap[-1497760399 * this.size] = null;
            }
            else {
                final HeapNode e = this.heap[-1497760399 * this.size];
                this.heap[-1497760399 * this.size] = null;
                this.heap[-350485537 * ie.index] = e;
                this.heap[-350485537 * ie.index].index = 1 * ie.index;
                siftDownChecked(this, ie.index * -350485537, 2026140708);
                if(e == this.heap[-350485537 * ie.index]) {
                    this.siftUpChecked(-350485537 * ie.index, 1567032837);
                }
            }
            return true;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.remove(" + ')');
        }
    }

    /**
     * Static form of iterator.
     */
    public static Iterator iteratorOf(final IndexedPriorityQueue q) {
        if(q == null) {
            q.toArray();
        }
        return new QueueIterator(q);
    }

    /**
     * Same downward walk as siftDownChecked, without the b threshold or exception wrapping.
     */
    public static void siftDownFrom(final IndexedPriorityQueue queue, int k) {
        if(queue == null) {
            queue.siftUpIndex(k);
        }
        final HeapNode key = queue.heap[k];
        final int half = queue.size * -1497760399 >>> 1;
        while (k < half) {
            int child = (k << 1) + 1;
            final HeapNode c = queue.heap[child];
            final int right = child + 1;
            final HeapNode r = queue.heap[right];
            if (null != queue.comparator) {
                if (right < queue.size * -1497760399 && queue.comparator.compare(c.element, r.element) > 0) {
                    child = right;
                }
            }
            else if (right < -1497760399 * queue.size && ((Comparable)c.element).compareTo(r.element) > 0) {
                child = right;
            }
            // The walk stops once the held node is no larger than its smaller child, so equal keys
            // are not swapped.
            if (((queue.comparator != null) ? queue.comparator.compare(key.element, queue.heap[child].element) : ((Comparable)key.element).compareTo(queue.heap[child].element)) <= 0) {
                break;
            }
            queue.heap[k] = queue.heap[child];
            queue.heap[k].index = k * 2073393183;
            k = child;
        }
        queue.heap[k] = key;
        queue.heap[k].index = 2073393183 * k;
    }

    /**
     * Ignores namecode and returns client.storedKey multiplied by a constant; the long product
     * wraps silently on overflow.
     */
    static long computeKey(final int namecode) {
        try {
            return client.storedKey * -3090254676046839921L;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.aj(" + ')');
        }
    }

    /**
     * Instance form of siftDownChecked, with the same b threshold and the same wrapping tag.
     */
    void siftDown(int k, final int b) {
        try {
            final HeapNode key = this.heap[k];
            final int half = this.size * -1497760399 >>> 1;
            while (k < half) {
                int child = (k << 1) + 1;
                final HeapNode c = this.heap[child];
                final int right = child + 1;
                final HeapNode r = this.heap[right];
                if (null != this.comparator) {
                    if (b <= 1993586465) {
                        return;
                    }
                    if (right < this.size * -1497760399) {
                        if (b <= 1993586465) {
                            throw new IllegalStateException();
                        }
                        if (this.comparator.compare(c.element, r.element) > 0) {
                            if (b <= 1993586465) {
                                throw new IllegalStateException();
                            }
                            child = right;
                        }
                    }
                }
                else if (right < -1497760399 * this.size) {
                    if (b <= 1993586465) {
                        throw new IllegalStateException();
                    }
                    if (((Comparable)c.element).compareTo(r.element) > 0) {
                        if (b <= 1993586465) {
                            throw new IllegalStateException();
                        }
                        child = right;
                    }
                }
                if (null != this.comparator) {
                    if (b <= 1993586465) {
                        throw new IllegalStateException();
                    }
                    if (this.comparator.compare(key.element, this.heap[child].element) <= 0) {
                        break;
                    }
                }
                else if (((Comparable)key.element).compareTo(this.heap[child].element) <= 0) {
                    if (b <= 1993586465) {
                        throw new IllegalStateException();
                    }
                    break;
                }
                this.heap[k] = this.heap[child];
                this.heap[k].index = k * 2073393183;
                k = child;
            }
            this.heap[k] = key;
            this.heap[k].index = 2073393183 * k;
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.ae(" + ')');
        }
    }

    void expandArray(final byte nodeCount) {
        try {
            // Same 2n+1 growth as growArray.
            final int newCapacity = (this.heap.length << 1) + 1;
            this.heap = Arrays.copyOf(this.heap, newCapacity);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.ag(" + ')');
        }
    }

    /**
     * Same removal as poll, without exception wrapping.
     */
    public Object pollHead() {
        if(0 == -1497760399 * this.size) {
            return null;
        }
        this.modCount += 1314238007;
        final Object result = this.heap[0].element;
        this.indexMap.remove(result);
        this.size -= -158260335;
        if(-1497760399 * this.size == 0) {
            this.heap[-1497760399 * this.size] = null;
        }
        else {
            this.heap[0] = this.heap[this.size * -1497760399];
            this.heap[0].index = 0;
            this.heap[-1497760399 * this.size] = null;
            siftDownChecked(this, 0, 2019716465);
        }
        return result;
    }

    /**
     * Same growth as doubleCapacityStatic.
     */
    public static void doubleCapacity(final IndexedPriorityQueue q) {
        final int newCapacity = (q.heap.length << 1) + 1;
        q.heap = Arrays.copyOf(q.heap, newCapacity);
    }

    /**
     * Same insert as offerInto.
     */
    public static boolean offerTo(final IndexedPriorityQueue q, final Object key) {
        if (q.indexMap.containsKey(key)) {
            throw new IllegalArgumentException("");
        }
        q.modCount += 1314238007;
        final int pos = q.size * -1497760399;
        if (pos >= q.heap.length) {
            expand(q, (byte)(-53));
        }
        q.size -= 158260335;
        if (pos == 0) {
            q.heap[0] = new HeapNode(key, 0);
            q.indexMap.put(key, q.heap[0]);
        }
        else {
            q.heap[pos] = new HeapNode(key, pos);
            q.indexMap.put(key, q.heap[pos]);
            q.siftUpChecked(pos, 1635905792);
        }
        return true;
    }

    /**
     * Every insert path grows the array through this method: 29 slots become 59, and Arrays.copyOf
     * pads the new slots with null.
     */
    public static void expand(final IndexedPriorityQueue queue, final byte nodeCount) {
        if(queue == null) {
            queue.expandArray(nodeCount);
        }
        try {
            final int newCapacity = (queue.heap.length << 1) + 1;
            queue.heap = Arrays.copyOf(queue.heap, newCapacity);
        }
        catch (RuntimeException runtimeException) {
            throw FriendManager.wrapException(runtimeException, "pk.ag(" + ')');
        }
    }

    /**
     * Same upward walk as siftUp.
     */
    void siftUpIndex(int k) {
        final HeapNode key = this.heap[k];
        while (k > 0) {
            final int parent = k - 1 >>> 1;
            final HeapNode e = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(key.element, e.element) >= 0) {
                    break;
                }
            }
            else if (((Comparable)key.element).compareTo(e.element) >= 0) {
                break;
            }
            (this.heap[k] = e).index = k * 2073393183;
            k = parent;
        }
        (this.heap[k] = key).index = 2073393183 * k;
    }

    /**
     * Reaches AbstractCollection's unsorted toArray, which the sorting override hides. All of the
     * sorted-copy methods start from it.
     */
    private Object[] super$toArray() {
        return super.toArray();
    }
}
