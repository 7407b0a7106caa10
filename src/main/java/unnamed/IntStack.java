package unnamed;

/**
 * A stack of ints that grows upwards from index 0.
 */
public class IntStack {

    final int[] data;
    /** Number of values held. Stored times -800141529, read times -1816153961. */
    int position;

    IntStack(int capacity) {
        this.data = new int[capacity];
    }
}
