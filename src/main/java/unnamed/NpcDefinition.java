package unnamed;

/**
 * The definition of an NPC: its size in tiles, the sequences of its pose set and the colours and
 * textures its model replaces. The pose ids are stored multiplied and read with the constants
 * noted at each field.
 */
public class NpcDefinition {

    /** Size in tiles (read plainly). */
    int size = 1;
    /** Copied by UrlResource.copyConfigFields with -817954585 folded in. */
    int primaryB;
    /** Pose sequences; read times the constant given. */
    int standSequence;       // R -1478116997
    int turnLeftSequence;    // R 823899479
    int turnRightSequence;   // R -350045941
    int walkSequence;        // R -2102959615
    int walkBackSequence;    // R 1330314379
    int walkLeftSequence;    // R 896959037
    int walkRightSequence;   // R -847018731
    int runSequence;         // R 1705525063
    int runBackSequence;     // R -799675927
    int runLeftSequence;     // R -233121133
    int runRightSequence;    // R 1207086691
    int crawlSequence;       // R -1170007301
    int crawlBackSequence;   // R 266956913
    int crawlLeftSequence;   // R -1112416715
    int crawlRightSequence;  // R -1776361691
    /** Colours of the model that the definition replaces, or null. */
    short[] recolorToReplace;
    /** Textures of the model that the definition replaces, or null. */
    short[] retextureToReplace;

    /** Corner of the region element that follows this character (WidgetLayout), in local units; 0 unless given. */
    int x;
    int y;

    String name = "";
    /** Combat level, 0 for none; stored times -1625888803, read times -1385453451. */
    int combatLevel;
    /** The ops of the character's menu by index (0..4). */
    final OpSet ops = new OpSet();
    /** Variable bit field, or else variable, that picks the variant; -1 for none. */
    int transformVarbit = -1;
    int transformVarp = -1;
    /** Variant character ids (-1 for none), or null for a character without variants. */
    int[] transforms;
    /** Head icons by slot: sprite archive and sprite index, or null. */
    int[] entryIds;
    short[] shortValues;
    /** Whether the character shows as a dot on the minimap; opcode 17 clears it. */
    boolean minimapVisible = true;
    /** The scene pass the character is drawn in (Bucket.updateEntities); the layout has no opcode for it. */
    DrawLayer drawLayer = DrawLayer.UNDER_PLAYERS;
    /** Whether the character can be interacted with; opcode 18 clears it. */
    boolean active = true;

    /** Model file ids of the character's parts, or null. */
    int[] models;

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    /** A definition with no file: size 1, no sequences. */
    NpcDefinition() {
        this(new Buffer(new byte[1]));
    }

    /**
     * Decodes a definition: file id of group 9 of the config archive. A list of opcodes, each an
     * unsigned byte followed by its operands, ended by opcode 0:
     * <ul>
     * <li>1: u8 size;</li>
     * <li>2: u16 stand sequence;</li>
     * <li>3: u16 turn-left, u16 turn-right sequence;</li>
     * <li>4: u16 walk; 5: u16 walk-back, u16 walk-left, u16 walk-right sequence;</li>
     * <li>6: u16 run; 7: u16 run-back, u16 run-left, u16 run-right sequence;</li>
     * <li>8: u16 crawl; 9: u16 crawl-back, u16 crawl-left, u16 crawl-right sequence;</li>
     * <li>10: u8 n, then n × u16: the colours to replace;</li>
     * <li>11: u8 n, then n × u16: the textures to replace;</li>
     * <li>12: string name;</li>
     * <li>13: u16 combat level;</li>
     * <li>14: u8 op index (0..4), string op text: one op of the character's menu;</li>
     * <li>15: u16 variable bit field id, u16 variable id, u8 n, then n × u16 character id: the
     * variants, chosen as a location's are ({@link #transform});</li>
     * <li>16: u8 n, then n × (u16 sprite archive, u16 sprite index): the head icons by slot;</li>
     * <li>17: no operands: not shown on the minimap; 18: no operands: not interactable;</li>
     * <li>19: u8 n, then n × u16: the model file ids of the character's parts.</li>
     * </ul>
     * A sequence id of 65535 reads as -1 (none). Absent opcodes leave size 1 and no sequences.
     */
    NpcDefinition(Buffer buffer) {
        int[] poses = new int[15];
        java.util.Arrays.fill(poses, -1);
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            if (opcode == 1) {
                this.size = buffer.readUnsignedByte();
            } else if (opcode >= 2 && opcode <= 9) {
                int first = opcode == 2 ? 0 : opcode == 3 ? 1 : opcode == 4 ? 3 : opcode == 5 ? 4
                        : opcode == 6 ? 7 : opcode == 7 ? 8 : opcode == 8 ? 11 : 12;
                int count = opcode == 2 || opcode == 4 || opcode == 6 || opcode == 8 ? 1 : opcode == 3 ? 2 : 3;
                for (int i = 0; i < count; i++) {
                    int id = Buffer.readUnsignedShortStatic(buffer, 0);
                    poses[first + i] = id == 65535 ? -1 : id;
                }
            } else if (opcode == 10 || opcode == 11) {
                short[] values = new short[buffer.readUnsignedByte()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = (short) Buffer.readUnsignedShortStatic(buffer, 0);
                }
                if (opcode == 10) {
                    this.recolorToReplace = values;
                } else {
                    this.retextureToReplace = values;
                }
            } else if (opcode == 12) {
                this.name = buffer.readString((byte) 6);
            } else if (opcode == 13) {
                this.combatLevel = Buffer.readUnsignedShortStatic(buffer, 0) * -1625888803;
            } else if (opcode == 14) {
                int index = buffer.readUnsignedByte();
                this.ops.putEntry(index, buffer.readString((byte) 6));
            } else if (opcode == 15) {
                this.transformVarbit = Definition.readId(buffer);
                this.transformVarp = Definition.readId(buffer);
                this.transforms = new int[buffer.readUnsignedByte()];
                for (int i = 0; i < this.transforms.length; i++) {
                    this.transforms[i] = Definition.readId(buffer);
                }
            } else if (opcode == 19) {
                this.models = new int[buffer.readUnsignedByte()];
                for (int i = 0; i < this.models.length; i++) {
                    this.models[i] = Definition.readId(buffer);
                }
            } else if (opcode == 17) {
                this.minimapVisible = false;
            } else if (opcode == 18) {
                this.active = false;
            } else if (opcode == 16) {
                int count = buffer.readUnsignedByte();
                this.entryIds = new int[count];
                this.shortValues = new short[count];
                for (int i = 0; i < count; i++) {
                    this.entryIds[i] = Definition.readId(buffer);
                    this.shortValues[i] = (short) Definition.readId(buffer);
                }
            }
        }
        this.standSequence = poses[0] * 1601650099;
        this.turnLeftSequence = poses[1] * -1695152537;
        this.turnRightSequence = poses[2] * 613763747;
        this.walkSequence = poses[3] * -153313791;
        this.walkBackSequence = poses[4] * 1759546147;
        this.walkLeftSequence = poses[5] * 1276028181;
        this.walkRightSequence = poses[6] * 405447229;
        this.runSequence = poses[7] * -1155024265;
        this.runBackSequence = poses[8] * -547783079;
        this.runLeftSequence = poses[9] * 597709723;
        this.runRightSequence = poses[10] * 346112843;
        this.crawlSequence = poses[11] * 942858291;
        this.crawlBackSequence = poses[12] * -1243328367;
        this.crawlLeftSequence = poses[13] * -1107491811;
        this.crawlRightSequence = poses[14] * -1676008275;
    }

    /** The definition of id, decoded on first use and cached. */
    static NpcDefinition get(int id, int guard) {
        synchronized (cache) {
            NpcDefinition cached = (NpcDefinition) cache.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(9, id, 819190611);
            NpcDefinition definition = data == null ? new NpcDefinition() : new NpcDefinition(new Buffer(data));
            cache.put(definition, id);
            return definition;
        }
    }

    public String getName(byte guard) {
        return this.name;
    }

    /**
     * The character's model: its part models (those of extras when an update replaced them),
     * merged, each colour of recolorToReplace replaced by the update's colour at the same index,
     * then posed by frame primaryFrame of primary and frame secondaryFrame of secondary (either
     * may be null). Null when there are no models or one is not loaded yet. Models carry no
     * textures, so the update's retextures have nothing to act on.
     */
    Model resolveModel(SequenceDefinition primary, int primaryFrame, SequenceDefinition secondary, int secondaryFrame, ModelExtras extras) {
        int[] ids = extras != null && extras.models != null ? extras.models : this.models;
        if (ids == null || ids.length == 0) {
            return null;
        }
        Model[] parts = new Model[ids.length];
        for (int i = 0; i < ids.length; i++) {
            parts[i] = Model.loadMesh(ids[i]);
            if (parts[i] == null) {
                return null;
            }
        }
        Model model = parts.length == 1 ? parts[0].copy(false) : new Model(parts, parts.length);
        if (extras != null && extras.recolors != null && this.recolorToReplace != null) {
            int count = Math.min(extras.recolors.length, this.recolorToReplace.length);
            for (int face = 0; face < model.facesCount; face++) {
                for (int i = 0; i < count; i++) {
                    if (model.faceColors[face] == (this.recolorToReplace[i] & 0xffff)) {
                        model.faceColors[face] = extras.recolors[i] & 0xffff;
                        break;
                    }
                }
            }
        }
        model = Model.pose(model, primary, primaryFrame);
        if (model != null && secondary != null) {
            model = Model.pose(model, secondary, secondaryFrame);
        }
        return model;
    }

    /** The character's model for an interface component or a scene: as resolveModel. */
    public Model buildRenderable(SequenceDefinition primary, int primaryFrame, SequenceDefinition secondary, int secondaryFrame,
            ModelExtras extras, byte guard) {
        return resolveModel(primary, primaryFrame, secondary, secondaryFrame, extras);
    }

    /** The ops of the character's menu. */
    public OpSet getActions(int guard) {
        return this.ops;
    }

    /**
     * The variant that the variables select now, as Definition.getTransformed picks a location's:
     * the entry at the bit field's (or variable's) value, the last entry for a larger value; null
     * for a -1 entry, a negative value or a character without variants.
     */
    static NpcDefinition transform(NpcDefinition definition, byte guard) {
        int id = VariableBitTable.variantId(definition.transformVarbit, definition.transformVarp, definition.transforms);
        return id == -1 ? null : get(id, 0);
    }

    /** The definition that applies now: this one when it has no variants, else the variant (null for none). */
    NpcDefinition transform(int guard) {
        return this.transforms == null ? this : transform(this, (byte) 0);
    }

    /** Whether the character can be interacted with. */
    boolean isActive(short guard) {
        return this.active;
    }
}
