package unnamed;

/**
 * A player's composition: what is worn or shown in each of the 12 equipment slots (0 nothing,
 * 256 + n body kit n, 2048 + n item n), the body kits behind worn items, the colour index of each
 * of the five recolourable parts (into PlayerColors.recolorTable), the customisations of worn
 * items, the gender, and the NPC the player looks like (-1 for none). The appearance update fills
 * it; the character designer changes it and sends it back.
 */
public class PlayerComposition {

    /** Equipment slot values as described above. */
    int[] equipment = new int[12];
    /** Body kit of each slot that a worn item covers, 0 for none. */
    int[] bodyKits = new int[12];
    ItemCustomization[] customizations;
    /** Whether the update marked the customisations as complete (bit 15 of their mask). */
    boolean customizationsComplete;
    int[] colors = new int[5];
    /** 0 male, 1 female. */
    int gender;
    int npcId = -1;
    /** The byte that ends the appearance update. */
    byte trailing;
    /** Key of the current composition, for model caches; changes with every update. */
    long hash;

    /** Takes the composition an appearance update carries. */
    public void update(int[] bodyKits, int[] equipment, ItemCustomization[] customizations, boolean complete, int[] colors,
            byte gender, int npcId, byte trailing, byte guard) {
        this.bodyKits = bodyKits;
        this.equipment = equipment;
        this.customizations = customizations;
        this.customizationsComplete = complete;
        this.colors = colors;
        this.gender = gender;
        this.npcId = npcId;
        this.trailing = trailing;
        computeHash();
    }

    /**
     * Takes a copy of other's composition (its slot and colour arrays copied, so that changing
     * this one leaves other as it is).
     */
    public void copyFrom(PlayerComposition other) {
        update(other.bodyKits.clone(), other.equipment.clone(), other.customizations, other.customizationsComplete,
                other.colors.clone(), (byte) other.gender, other.npcId, other.trailing, (byte) 0);
    }

    void computeHash() {
        long key = npcId + 1;
        for (int value : equipment) {
            key = key * 31 + value;
        }
        for (int value : colors) {
            key = key * 31 + value;
        }
        this.hash = key * 2 + gender;
    }

    /** Unposed models of compositions by hash. */
    static final SizedCache models = new SizedCache(16);
    /** Part model ids of body kits by kit id. */
    static final SizedCache kits = new SizedCache(64);

    /**
     * The model file ids of body kit id: file id of group 3 of the config archive, a list of
     * opcodes ended by opcode 0, where 1 is u8 n, then n × u16 model file ids. Empty when the
     * kit has no file (not cached then, so a file still loading is read again).
     */
    static int[] kitModels(int id) {
        synchronized (kits) {
            int[] cached = (int[]) kits.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(3, id, 819190611);
            int[] ids = new int[0];
            Buffer buffer = new Buffer(data == null ? new byte[1] : data);
            while (true) {
                int opcode = buffer.readUnsignedByte();
                if (opcode == 0) {
                    break;
                }
                if (opcode == 1) {
                    ids = new int[buffer.readUnsignedByte()];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = Buffer.readUnsignedShortStatic(buffer, 0);
                    }
                }
            }
            if (data != null) {
                kits.put(ids, id);
            }
            return ids;
        }
    }

    /**
     * The player's model: the NPC's when the player looks like one; else the body kit and worn
     * item models of the 12 slots merged, posed by frame primaryFrame of primary and frame
     * secondaryFrame of secondary (either may be null). Null while a part is not loaded yet.
     */
    public Model resolveModel(SequenceDefinition primary, int primaryFrame, SequenceDefinition secondary, int secondaryFrame, int guard) {
        if (this.npcId != -1) {
            return NpcDefinition.get(this.npcId, 0).resolveModel(primary, primaryFrame, secondary, secondaryFrame, null);
        }
        Model base;
        synchronized (models) {
            base = (Model) models.get(this.hash);
        }
        if (base == null) {
            java.util.List<Model> parts = new java.util.ArrayList<>();
            for (int slot = 0; slot < this.equipment.length; slot++) {
                int value = this.equipment[slot];
                int[] ids;
                if (value >= 2048) {
                    int worn = CacheUtil.getItem(value - 2048, 0).wornModel(this.gender);
                    ids = worn == -1 ? new int[0] : new int[] {worn};
                } else if (value >= 256) {
                    ids = kitModels(value - 256);
                } else {
                    continue;
                }
                for (int id : ids) {
                    Model part = Model.loadMesh(id);
                    if (part == null) {
                        return null;
                    }
                    parts.add(part);
                }
            }
            if (parts.isEmpty()) {
                return null;
            }
            base = new Model(parts.toArray(new Model[0]), parts.size());
            synchronized (models) {
                models.put(base, this.hash);
            }
        }
        Model model = Model.pose(base, primary, primaryFrame);
        if (model != null && secondary != null) {
            model = Model.pose(model, secondary, secondaryFrame);
        }
        return model;
    }

    /**
     * Moves body part part (the designer's parts are the slots that show a body kit, in slot
     * order) to the next or previous body kit that has models, wrapping round the kits of the
     * config archive.
     */
    public void cyclePart(int part, boolean forward, int guard) {
        int slot = -1;
        for (int i = 0, seen = 0; i < this.equipment.length; i++) {
            if (this.equipment[i] >= 256 && this.equipment[i] < 2048) {
                if (seen++ == part) {
                    slot = i;
                    break;
                }
            }
        }
        int count = client.configArchive == null ? 0 : client.configArchive.getFileCount(3, 0);
        if (slot == -1 || count <= 0) {
            return;
        }
        int kit = this.equipment[slot] - 256;
        for (int step = 1; step < count; step++) {
            int next = ((forward ? kit + step : kit - step) % count + count) % count;
            if (kitModels(next).length > 0) {
                this.equipment[slot] = 256 + next;
                computeHash();
                return;
            }
        }
    }

    /** Moves colour part forward or back through its row of PlayerColors.recolorTable. */
    public void cycleColour(int part, boolean forward, int guard) {
        int count = PlayerColors.recolorTable[part].length;
        colors[part] = (colors[part] + (forward ? 1 : count - 1)) % count;
        computeHash();
    }

    /** Sets the gender (0 male, 1 female). */
    public void setMode(int gender, int guard) {
        this.gender = gender;
        computeHash();
    }

    /**
     * Writes the composition for the server: u8 gender, 12 × u16 equipment slot values, 5 × u8
     * colour indices.
     */
    public void writeTo(Buffer buffer, int guard) {
        buffer.writeByte(gender, 0);
        for (int value : equipment) {
            buffer.writeShort(value, 0);
        }
        for (int value : colors) {
            buffer.writeByte(value, 0);
        }
    }
}
