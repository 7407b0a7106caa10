package unnamed;

/**
 * A value whose encoded width is looked up at run time: {@link #getType} names how Buffer.readByOpcode
 * reads it (id 0 byte, 1 unsigned byte, 2 short, 3 unsigned short, 4 and 5 three-byte forms, 6 int).
 */
public interface Lookup {

    Width getType(int guard);

    /** The width of an encoded number; {@code id} is stored multiplied, read with -965064893. */
    final class Width {
        public final int id;

        public Width(int id) {
            this.id = id * -1296171669;
        }
    }
}
