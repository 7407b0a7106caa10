package unnamed;

/**
 * A hitsplat type: file id of group 32 of the config archive.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: u16 duration, the cycles a hitsplat of this type stays shown;</li>
 * <li>2: u16 font id (drawn with Fonts.hitsplat without one);</li>
 * <li>3: i32 text colour (0xRRGGBB);</li>
 * <li>4, 5, 6, 7: u16 sprite group id of the icon, the left cap, the middle tile, the right cap;</li>
 * <li>8, 9: i16 horizontal and vertical drift over the shown time, in pixels;</li>
 * <li>10: u16 cycle before the end from which the hitsplat fades out;</li>
 * <li>11: string text format, "%1" standing for the amount;</li>
 * <li>12: i16 text offset y;</li>
 * <li>13: u16 variable bit field id, u16 variable id, u8 n, then n × u16 hitsplat id: the variants,
 * chosen as an NPC's are.</li>
 * </ul>
 * In opcodes 2, 4-7, 10 and 13, 65535 reads as -1 (none). Absent opcodes leave: duration 70,
 * white text, no sprites, no drift, no fade, the amount as text, no variants.
 */
public class HitsplatDefinition {

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** Cycles a hitsplat stays shown; stored times 793007993, read times -1024236855. */
    int duration = 70 * 793007993;
    int fontId = -1;
    /** Text colour; stored times 15260523, read times 21723459. */
    int textColor = 0xffffff * 15260523;
    int iconSprite = -1;
    int leftSprite = -1;
    int middleSprite = -1;
    int rightSprite = -1;
    /** Drift in pixels; stored times -634487845 (x) and 595608083 (y). */
    int driftX;
    int driftY;
    /** Fade start, -1 for none; stored times 468350667, read times -452280605. */
    int fadeStart = -1 * 468350667;
    String format;
    /** Text offset y; stored times -1308848205, read times -463816837. */
    int textOffsetY;
    int transformVarbit = -1;
    int transformVarp = -1;
    /** Variant hitsplat ids (-1 for none), or null. */
    int[] transforms;

    HitsplatDefinition(Buffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            if (opcode == 1) {
                this.duration = Buffer.readUnsignedShortStatic(buffer, 0) * 793007993;
            } else if (opcode == 2) {
                this.fontId = Definition.readId(buffer);
            } else if (opcode == 3) {
                this.textColor = Buffer.readIntStaticChecked(buffer, 0) * 15260523;
            } else if (opcode == 4) {
                this.iconSprite = Definition.readId(buffer);
            } else if (opcode == 5) {
                this.leftSprite = Definition.readId(buffer);
            } else if (opcode == 6) {
                this.middleSprite = Definition.readId(buffer);
            } else if (opcode == 7) {
                this.rightSprite = Definition.readId(buffer);
            } else if (opcode == 8) {
                this.driftX = buffer.readShort(0) * -634487845;
            } else if (opcode == 9) {
                this.driftY = buffer.readShort(0) * 595608083;
            } else if (opcode == 10) {
                this.fadeStart = Definition.readId(buffer) * 468350667;
            } else if (opcode == 11) {
                this.format = buffer.readString((byte) 6);
            } else if (opcode == 12) {
                this.textOffsetY = buffer.readShort(0) * -1308848205;
            } else if (opcode == 13) {
                this.transformVarbit = Definition.readId(buffer);
                this.transformVarp = Definition.readId(buffer);
                this.transforms = new int[buffer.readUnsignedByte()];
                for (int i = 0; i < this.transforms.length; i++) {
                    this.transforms[i] = Definition.readId(buffer);
                }
            }
        }
    }

    /**
     * The variant that the variables select now: the entry at the bit field's (or variable's)
     * value, the last entry for a larger value; null for a -1 entry or a negative value.
     */
    HitsplatDefinition resolve(int guard) {
        int id = VariableBitTable.variantId(this.transformVarbit, this.transformVarp, this.transforms);
        return id == -1 ? null : get(id);
    }

    private static Sprite sprite(int id) {
        return id < 0 ? null : CurveLoadBatch.loadSprite(SpriteData.sprites, id, 0, (byte) 0);
    }

    /** The icon drawn left of the hitsplat, or null. */
    Sprite getLeftSprite(int guard) {
        return sprite(this.iconSprite);
    }

    /** The left cap, or null. */
    static Sprite getLeftInnerSprite(HitsplatDefinition definition, int guard) {
        return sprite(definition.leftSprite);
    }

    /** The middle tile repeated under the text, or null. */
    Sprite getMiddleSprite(byte guard) {
        return sprite(this.middleSprite);
    }

    /** The right cap, or null. */
    Sprite getRightSprite(int guard) {
        return sprite(this.rightSprite);
    }

    /** The font of the text, or null for the default one. */
    Font getFont(byte guard) {
        if (this.fontId == -1 || SpriteCache.instance == null) {
            return null;
        }
        return SpriteCache.instance.getFont(this.fontId, 0);
    }

    /** The text shown for amount: the format with "%1" replaced by it, or the amount alone. */
    String formatValue(int amount, byte guard) {
        String value = Integer.toString(amount);
        return this.format == null ? value : this.format.replace("%1", value);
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
