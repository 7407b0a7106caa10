package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a snapshot of an IndexedPriorityQueue's elements, in heap order; remove takes the
 * last returned element out of the queue itself.
 */
final class QueueIterator implements Iterator {
    final IndexedPriorityQueue queue;
    final Object[] elements;
    int cursor;
    Object last;

    QueueIterator(IndexedPriorityQueue queue) {
        this.queue = queue;
        this.elements = queue.toArray();
    }

    @Override
    public boolean hasNext() {
        return cursor < elements.length;
    }

    @Override
    public Object next() {
        if (cursor >= elements.length) {
            throw new NoSuchElementException();
        }
        last = elements[cursor++];
        return last;
    }

    @Override
    public void remove() {
        if (last == null) {
            throw new IllegalStateException();
        }
        queue.remove(last);
        last = null;
    }
}
