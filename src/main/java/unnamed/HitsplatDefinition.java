package unnamed;

/**
 * A hitsplat type: file id of group 32 of the config archive.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: u16 duration, the cycles a hitsplat of this type stays shown.</li>
 * </ul>
 * Absent opcodes leave: duration 70.
 */
public class HitsplatDefinition {

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** Cycles a hitsplat stays shown. */
    int duration = 70;

    HitsplatDefinition(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            if (opcode == 1) {
                this.duration = Buffer.readUnsignedShortStatic(buffer, 0);
            }
        }
    }

    /** The definition of id, decoded on first use and cached. */
    static HitsplatDefinition get(int id) {
        synchronized (cache) {
            HitsplatDefinition cached = (HitsplatDefinition) cache.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(32, id, 819190611);
            HitsplatDefinition definition = new HitsplatDefinition(new Buffer(data == null ? new byte[1] : data));
            cache.put(definition, id);
            return definition;
        }
    }
}
