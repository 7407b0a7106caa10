package unnamed;

import java.util.Arrays;

/**
 * A growable list of ints, such as the slots of the actors of a view that are in use.
 */
public class IndexList {

    private int[] values = new int[16];
    private int count;

    public void add(int value) {
        if (count == values.length) {
            values = Arrays.copyOf(values, count * 2);
        }
        values[count++] = value;
    }

    public int get(int position, int guard) {
        if (position < 0 || position >= count) {
            throw new ArrayIndexOutOfBoundsException(position);
        }
        return values[position];
    }

    public int size(byte guard) {
        return count;
    }

    /** Removes the first occurrence of value, keeping the order of the rest. */
    public void removeValue(int value) {
        for (int i = 0; i < count; i++) {
            if (values[i] == value) {
                System.arraycopy(values, i + 1, values, i, count - i - 1);
                count--;
                return;
            }
        }
    }

    public void clear() {
        count = 0;
    }

    /**
     * The value at position, also past the count: after clear the old values stay readable until
     * add overwrites them, so an update reader can rebuild the list in place.
     */
    public int getRaw(int position) {
        return values[position];
    }
}
