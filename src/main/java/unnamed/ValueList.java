package unnamed;

/**
 * A list of values in an array, of which the first size are in use.
 */
public class ValueList {

    Object[] values;
    int size;

    ValueList(int capacity) {
        this.values = new Object[capacity];
    }
}
