package unnamed;

/**
 * A world-map element type: the icon sprite of an element (and the one shown while it is
 * selected), its label text and style, how both are placed against the element's point, its
 * category, and whether elements of the type are shown.
 */
public class MapElementType {
    /** Loaded types by id; an id past the end or with no entry gets a default type. */
    static MapElementType[] cache = new MapElementType[0];

    /** Type id; R 1783579665, W 651046129. */
    final int id;
    /** Sprite of the icon in the sprite archive, -1 for none. */
    int spriteId = -1;
    /** Sprite shown while the element is selected, -1 to keep spriteId. */
    int selectedSpriteId = -1;
    /** Label, or null for none. */
    String text;
    /** Label size: 0 small, 1 medium, 2 large; R -1620835117, W 1256911707. */
    int styleId;
    /** Label colour 0xRRGGBB; R 110885965, W -1349280635. */
    int colorValue;
    /** Group that the map legend hides or shows together. */
    int category;
    boolean enabled = true;
    AlignmentType alignX = AlignmentType.CENTRE;
    VerticalAlignment alignY = VerticalAlignment.MIDDLE;

    /** Config group of the element types, one file per type id. */
    static final int GROUP = 35;

    MapElementType(int id) {
        this.id = id * 651046129;
    }

    /**
     * Decodes type id. Layout: opcodes, each a u8 followed by its operands, ended by opcode 0:
     * 1 i32 icon sprite; 2 i32 selected sprite; 3 str label; 4 u24 label colour; 5 u8 label size
     * (0, 1 or 2); 6 u16 category; 7 hidden (no operand); 8 u8 horizontal alignment (0 left,
     * 1 centre, 2 right); 9 u8 vertical alignment (0 bottom, 1 top, 2 middle).
     */
    MapElementType(int id, Buffer buffer) {
        this(id);
        for (int opcode; (opcode = buffer.readUnsignedByte()) != 0; ) {
            if (opcode == 1) {
                spriteId = Buffer.readIntStaticChecked(buffer, 0);
            } else if (opcode == 2) {
                selectedSpriteId = Buffer.readIntStaticChecked(buffer, 0);
            } else if (opcode == 3) {
                text = buffer.readString((byte) 6);
            } else if (opcode == 4) {
                colorValue = (buffer.readUnsignedByte() << 16 | Buffer.readUnsignedShortStatic(buffer, 0)) * -1349280635;
            } else if (opcode == 5) {
                styleId = buffer.readUnsignedByte() * 1256911707;
            } else if (opcode == 6) {
                category = Buffer.readUnsignedShortStatic(buffer, 0);
            } else if (opcode == 7) {
                enabled = false;
            } else if (opcode == 8) {
                alignX = new AlignmentType[] {AlignmentType.LEFT, AlignmentType.CENTRE, AlignmentType.RIGHT}[buffer.readUnsignedByte()];
            } else if (opcode == 9) {
                alignY = new VerticalAlignment[] {VerticalAlignment.BOTTOM, VerticalAlignment.TOP, VerticalAlignment.MIDDLE}[buffer.readUnsignedByte()];
            }
        }
    }

    /**
     * Loads every element type of the config group into cache; false while the group is not
     * loaded yet (or the archive's index).
     */
    static boolean load(FileStore configs) {
        if (configs == null || configs.entries == null) {
            return false;
        }
        if (!configs.validGroup(GROUP)) {
            // The archive holds no element types: elements have no icon and no label.
            return true;
        }
        if (!configs.hasGroup(GROUP, 0)) {
            return false;
        }
        int count = configs.getFileCount(GROUP, 0);
        MapElementType[] types = new MapElementType[count];
        for (int id = 0; id < count; id++) {
            byte[] data = configs.getFile(GROUP, id, 0);
            if (data != null) {
                types[id] = new MapElementType(id, new Buffer(data));
            }
        }
        cache = types;
        return true;
    }

    public static int getCategory(MapElementType slot, byte guard) {
        return slot.category;
    }

    /** The icon sprite, or the selected one when selected and the type has one; null for none. */
    Sprite getSprite(boolean selected, short guard) {
        int sprite = selected && selectedSpriteId != -1 ? selectedSpriteId : spriteId;
        if (sprite < 0 || SpriteData.sprites == null) {
            return null;
        }
        return CurveLoadBatch.loadSprite(SpriteData.sprites, sprite, 0, (byte) 0);
    }
}
