package unnamed;

/** Codec of {@link ElementKind#INT} values: a big-endian 32-bit int. */
final class IntCodec implements ElementCodec {

    /** Stored multiplied; written by StringOpcode. */
    static int minY;

    IntCodec() {
    }

    @Override
    public Object readResult(Buffer buffer, int guard) {
        return Buffer.readIntStaticChecked(buffer, 0);
    }

    @Override
    public void writedata(Object value, Buffer buffer, int guard) {
        buffer.writeInt((Integer) value, 0);
    }
}
