package unnamed;

/**
 * One record of a ReferenceCache: its id and the bytes that the store holds for it (null while
 * the store has none).
 */
public class Slot {

    final int id;
    byte[] data;

    Slot(int id) {
        this.id = id;
    }

    /** Takes the record's bytes from the buffer's position to its end. */
    void load(Buffer buffer, int guard) {
        int start = buffer.position * 769523041;
        this.data = java.util.Arrays.copyOfRange(buffer.data, start, buffer.data.length);
        buffer.position = buffer.data.length * -1278253407;
    }
}
