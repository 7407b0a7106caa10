package unnamed;

/** Copies elements between the backing arrays of two {@link ArrayBuffer}s of one kind. */
public class ArrayCopier {

    ArrayCopier() {
    }

    /**
     * Copies length elements from source at sourceOffset to target at targetOffset; overlapping
     * ranges of one buffer are copied as if through a temporary array.
     */
    public static void copy(ArrayBuffer source, int sourceOffset, ArrayBuffer target, int targetOffset, int length, byte guard) {
        if (source.kind == ElementKind.INT) {
            System.arraycopy(source.ints, sourceOffset, target.ints, targetOffset, length);
        } else if (source.kind == ElementKind.LONG) {
            System.arraycopy(source.longs, sourceOffset, target.longs, targetOffset, length);
        } else {
            System.arraycopy(source.objects, sourceOffset, target.objects, targetOffset, length);
        }
    }
}
