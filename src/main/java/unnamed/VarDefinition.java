package unnamed;

import java.util.HashMap;

/**
 * A client variable's definition, file id of group 19 of the config archive. Its data is a list
 * of opcodes ended by 0; opcode 2 marks the variable persistent (saved between sessions).
 */
public class VarDefinition {
    static final HashMap<Integer, VarDefinition> cache = new HashMap<>();

    public boolean persistent;

    /** The definition of variable id, decoded once and kept. */
    public static VarDefinition get(int id) {
        synchronized (cache) {
            VarDefinition definition = cache.get(id);
            if (definition == null) {
                definition = new VarDefinition();
                byte[] data = client.configArchive.getFile(19, id, 0);
                if (data != null) {
                    definition.decode(new Buffer(data));
                }
                cache.put(id, definition);
            }
            return definition;
        }
    }

    void decode(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 0);
            if (opcode == 0) {
                return;
            }
            if (opcode == 2) {
                this.persistent = true;
            }
        }
    }
}
