package unnamed;

/**
 * A struct definition: file id of group 34 of the config archive. Its id is set by the loader
 * (RegionCache.loadStructComposition) on first use.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0;
 * no opcode carries data that the client reads, so a struct is the single byte 0.
 */
public class StructDefinition {

    /** Decoded structs by id. */
    static final SizedCache cache = new SizedCache(64);

    /** The id, or -1 until the loader sets it. */
    public int structId = -1;

    StructDefinition(Buffer buffer, int id) {
        while (buffer.position * 769523041 < buffer.data.length && buffer.readUnsignedByte() != 0) {
        }
    }

    public int getId() {
        return this.structId;
    }
}
