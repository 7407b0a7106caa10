package unnamed;

/**
 * Definition of a health bar type.
 */
public class HealthBarDefinition {

    /** Cycles the bar stays shown after its last update ends; R 596784979, W -1074715429. */
    int duration;
    /** Width in pixels of a bar drawn without sprites, and the health that fills it; R 934724789, W -1100805731. */
    int width;
    /** Pixels left free at each end of the front sprite; R 1073544269, W -669344635. */
    int padding;
    /** Cycles per step of a transition (0: no steps, the bar jumps); R 1498663069, W -327090763. */
    int step;
    /** Cycle of the stay after which the bar fades out, -1 for no fade; R -1125184781, W -270524869. */
    int fadeStart;
    /** Sprite group ids (SpriteData.sprites) of the full and the empty bar, -1 for none. */
    int frontSpriteId = -1;
    int backSpriteId = -1;

    HealthBarDefinition() {
        this.duration = 70 * -1074715429;
        this.width = 30 * -1100805731;
        this.padding = 0;
        this.step = 0;
        this.fadeStart = -1 * -270524869;
    }

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** The id the definition was loaded under, -1 for one built without a file. */
    int id = -1;

    /**
     * Decodes a definition: file id of group 33 of the config archive. A list of opcodes, each an
     * unsigned byte followed by its operands, ended by opcode 0: 1: u16 duration; 2: u16 width;
     * 3: u8 padding; 4: u16 step; 5: u16 fadeStart; 6: u16 front sprite id; 7: u16 back sprite
     * id. In opcodes 5 to 7, 65535 reads as -1. Absent opcodes keep the defaults above.
     */
    HealthBarDefinition(Buffer buffer) {
        this();
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            if (opcode == 1) {
                this.duration = Buffer.readUnsignedShortStatic(buffer, 0) * -1074715429;
            } else if (opcode == 2) {
                this.width = Buffer.readUnsignedShortStatic(buffer, 0) * -1100805731;
            } else if (opcode == 3) {
                this.padding = buffer.readUnsignedByte() * -669344635;
            } else if (opcode == 4) {
                this.step = Buffer.readUnsignedShortStatic(buffer, 0) * -327090763;
            } else if (opcode == 5) {
                this.fadeStart = readId(buffer) * -270524869;
            } else if (opcode == 6) {
                this.frontSpriteId = readId(buffer);
            } else if (opcode == 7) {
                this.backSpriteId = readId(buffer);
            }
        }
    }

    private static int readId(Buffer buffer) {
        int id = Buffer.readUnsignedShortStatic(buffer, 0);
        return id == 65535 ? -1 : id;
    }

    /** The definition of id, decoded on first use and cached. */
    static HealthBarDefinition get(int id) {
        synchronized (cache) {
            HealthBarDefinition cached = (HealthBarDefinition) cache.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(33, id, 819190611);
            HealthBarDefinition definition = data == null ? new HealthBarDefinition() : new HealthBarDefinition(new Buffer(data));
            definition.id = id;
            cache.put(definition, id);
            return definition;
        }
    }

    /** The full-bar sprite, or null when there is none. */
    Sprite getFrontSprite(int guard) {
        return frontSpriteId < 0 ? null : CurveLoadBatch.loadSprite(SpriteData.sprites, frontSpriteId, 0, (byte) 0);
    }

    /** The empty-bar sprite, or null when there is none. */
    Sprite getBackSprite(byte guard) {
        return backSpriteId < 0 ? null : CurveLoadBatch.loadSprite(SpriteData.sprites, backSpriteId, 0, (byte) 0);
    }
}
