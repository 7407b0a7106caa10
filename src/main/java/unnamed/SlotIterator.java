package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the slots of a ReferenceCache in id order, 0 to its size - 1, loading each as it comes.
 */
public class SlotIterator implements Iterator {

    final ReferenceCache cache;
    int next;

    SlotIterator(ReferenceCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean hasNext() {
        return next < cache.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return cache.getOrCreate(next++, -1807790090);
    }
}
