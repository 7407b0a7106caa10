package unnamed;

/**
 * A player variable's definition, file id of group 16 of the config archive (read through
 * RenderSurface.loadModel). Its data is a list of opcodes ended by 0; opcode 5 gives, as an
 * unsigned short, the client option type that EntryTable.applyConfigOption applies when the
 * variable changes (0 for none). Decoding stops at an opcode it does not know, since their sizes
 * are not known.
 */
public class VarpDefinition {
    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** Client option type; stored times 1034723363 (read times -1623126133). */
    int type;

    VarpDefinition(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 0);
            if (opcode == 5) {
                this.type = Buffer.readUnsignedShortStatic(buffer, 0) * 1034723363;
            } else {
                return;
            }
        }
    }
}
