package unnamed;

/**
 * A floor definition: file id of group 4 of the config archive, looked up by the world-map tile
 * painters through DefinitionLoader.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * Opcode 1 is followed by a u24 RGB colour (big-endian); without it the colour is 0. Opcode 2 is
 * followed by a u16 texture id (TextureStore) that the scene draws the floor with; without it the
 * floor has none (-1). Other opcodes carry nothing.
 */
public class FloorDefinition {

    /** Decoded floors by id. */
    static final SizedCache entries = new SizedCache(64);

    /** RGB colour of the floor. */
    public int color;

    /** Texture of the floor in the 3D view, or -1. */
    int texture = -1;

    FloorDefinition(Buffer buffer, int id) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                return;
            }
            if (opcode == 1) {
                int high = buffer.readUnsignedByte();
                this.color = high << 16 | Buffer.readUnsignedShortStatic(buffer, 0);
            } else if (opcode == 2) {
                this.texture = Buffer.readUnsignedShortStatic(buffer, 0);
            }
        }
    }
}
