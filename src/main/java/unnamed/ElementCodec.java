package unnamed;

/**
 * Reads and writes the values of one {@link ElementKind} in a buffer. Implementations provide
 * {@link #readResult} and {@link #writedata}; the other entry points that callers use forward to
 * those two.
 */
public interface ElementCodec {

    /** The guard that {@link #readResult} implementations accept. */
    int READ_GUARD = -1770422249;

    Object readResult(Buffer buffer, int guard);

    void writedata(Object value, Buffer buffer, int guard);

    default Object read(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readData(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readValue(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readObject(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readArray(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readArrayAlt(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readArrayCompat(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default Object readArrayWide(Buffer buffer) {
        return readResult(buffer, READ_GUARD);
    }

    default void writeData(Object value, Buffer buffer) {
        writedata(value, buffer, 0);
    }

    default void writeValue(Object value, Buffer buffer) {
        writedata(value, buffer, 0);
    }

    default void writeObject(Object value, Buffer buffer) {
        writedata(value, buffer, 0);
    }

    /** Writes value into buffer. */
    default void readInto(Object value, Buffer buffer) {
        writedata(value, buffer, 0);
    }

    default void readIntoPlain(Object value, Buffer buffer) {
        writedata(value, buffer, 0);
    }

    default void readIntoAlt(Object value, Buffer buffer) {
        writedata(value, buffer, 0);
    }
}
