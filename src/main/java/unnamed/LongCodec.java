package unnamed;

/** Codec of {@link ElementKind#LONG} values: a big-endian 64-bit long. */
final class LongCodec implements ElementCodec {

    /** Stored multiplied; written by StringOpcode. */
    static int halfX;

    LongCodec() {
    }

    @Override
    public Object readResult(Buffer buffer, int guard) {
        return buffer.readLongInts(0);
    }

    @Override
    public void writedata(Object value, Buffer buffer, int guard) {
        buffer.writeLong((Long) value);
    }
}
