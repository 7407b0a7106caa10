/*
 * Holds a SizedCache value by strong reference, so the raw, current and linked values are all the
 * same object and isSoft reports false.
 */
package unnamed;

/** A SizedCache entry that holds its value strongly. */
public class HardEntry extends CacheNode {
    Object value;

    public HardEntry(Object value, int size) {
        super(size);
        this.value = value;
    }

    @Override
    Object getRawValue() {
        return value;
    }

    @Override
    Object getValue() {
        return value;
    }

    @Override
    boolean isSoft() {
        return false;
    }

    @Override
    Object getLinked() {
        return value;
    }

    @Override
    boolean isLinked() {
        // Linked status depends only on the inherited previous link being set, not on the value.
        return previous != null;
    }
}
