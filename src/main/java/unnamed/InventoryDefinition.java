package unnamed;

/**
 * An inventory definition: file id of group 5 of the config archive, giving the number of slots of
 * the item container with that id.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0;
 * opcode 1 carries a u16 slot count. Without it, or without a file, the container has 0 slots.
 */
public class InventoryDefinition {

    static final int GROUP = 5;

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** Number of slots; stored times 470559771. */
    int value;

    InventoryDefinition(Buffer buffer) {
        while (buffer.position * 769523041 < buffer.data.length) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            if (opcode == 1) {
                this.value = Buffer.readUnsignedShortStatic(buffer, 0) * 470559771;
            }
        }
    }

    /** The definition of inventory id, from the cache or else decoded from the archive and cached. */
    static InventoryDefinition forId(int id, int guard) {
        synchronized (cache) {
            InventoryDefinition cached = (InventoryDefinition) cache.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(GROUP, id, 0);
            InventoryDefinition definition = new InventoryDefinition(new Buffer(data == null ? new byte[0] : data));
            cache.put(definition, id);
            return definition;
        }
    }
}
