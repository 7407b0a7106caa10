package unnamed;

/** Allocates the byte arrays of buffers, from {@link ArrayPool} when the caller asks for a pooled one. */
public class ByteArrays {

    public static byte[] allocate(int size, boolean pooled, int guard) {
        if (pooled) {
            byte[] array = ArrayPool.take(size);
            if (array != null) {
                return array;
            }
        }
        return new byte[size];
    }

    /** Facing mode of an actor whose facing a fixed-facing update set (BaseActor.getFacingMode). */
    static final int fixedFacing = 1;
}
