package unnamed;

/**
 * An NPC definition: file id of group 9 of the config archive.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: u8 size, the width in tiles of the square the NPC stands on.</li>
 * </ul>
 * Absent opcodes leave: size 1.
 */
public class LayoutSpec {

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    public int id;

    /** Width in tiles of the NPC's square. */
    public int size = 1;

    LayoutSpec(Buffer buffer, int id) {
        this.id = id;
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            this.decode(buffer, opcode);
        }
    }

    void decode(Buffer buffer, int opcode) {
        if (opcode == 1) {
            this.size = buffer.readUnsignedByte();
        }
    }

    /** The definition of id, decoded on first use and cached. */
    public static LayoutSpec get(int id, int guard) {
        synchronized (cache) {
            LayoutSpec cached = (LayoutSpec) cache.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(9, id, 819190611);
            LayoutSpec definition = new LayoutSpec(new Buffer(data == null ? new byte[1] : data), id);
            cache.put(definition, id);
            return definition;
        }
    }
}
