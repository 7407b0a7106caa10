package unnamed;

/**
 * The changes a player's appearance update makes to one worn item: colours and textures that
 * replace those of the item's model.
 * <p>
 * Layout (decode): a list of opcodes, each an unsigned byte followed by its operands, ended by
 * opcode 0: 1: u8 n, then n × u16 colours; 2: u8 n, then n × u16 texture ids. Absent opcodes
 * leave the item's own colours and textures (null).
 */
public class ItemCustomization {

    /** Id of the customised item. */
    final int itemId;
    short[] recolors;
    short[] retextures;

    ItemCustomization(int itemId) {
        this.itemId = itemId;
    }

    /** Reads the customisation of item itemId from buffer. */
    public static ItemCustomization decode(int itemId, Buffer buffer, int guard) {
        ItemCustomization customization = new ItemCustomization(itemId);
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            short[] values = new short[buffer.readUnsignedByte()];
            for (int i = 0; i < values.length; i++) {
                values[i] = (short) Buffer.readUnsignedShortStatic(buffer, 0);
            }
            if (opcode == 1) {
                customization.recolors = values;
            } else if (opcode == 2) {
                customization.retextures = values;
            }
        }
        return customization;
    }
}
