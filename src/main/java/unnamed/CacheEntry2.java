package unnamed;

/** A SizedCache entry that holds its value strongly. */
public class CacheEntry2 extends CacheNode {
    Object value;

    public CacheEntry2(Object value, int size) {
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
        return previous != null;
    }
}
