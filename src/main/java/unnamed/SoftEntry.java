package unnamed;

import java.lang.ref.SoftReference;

/** A SizedCache entry that holds its value softly, so the collector may clear it. */
public class SoftEntry extends CacheNode {
    final SoftReference reference;

    public SoftEntry(Object value, int size) {
        super(size);
        this.reference = new SoftReference(value);
    }

    @Override
    Object getRawValue() {
        return reference.get();
    }

    @Override
    Object getValue() {
        return reference.get();
    }

    @Override
    boolean isSoft() {
        return true;
    }

    @Override
    Object getLinked() {
        return reference.get();
    }

    @Override
    boolean isLinked() {
        return previous != null;
    }
}
