package unnamed;

/**
 * One slot of IndexedPriorityQueue's heap: the element and its current heap index, stored
 * multiplied (written with 2073393183, read with -350485537).
 */
final class HeapNode {
    final Object element;
    int index;

    HeapNode(Object element, int index) {
        this.element = element;
        this.index = index * 2073393183;
    }
}
