package unnamed;

/**
 * An item definition: file id of group 10 of the config archive.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: string name (the game's string format, ended by a 0 byte);</li>
 * <li>2: no operand; the item stacks (stackable 1);</li>
 * <li>3: u8 team, given to a player who wears the item (0 for none);</li>
 * <li>4: no operand; marked;</li>
 * <li>5: no operand; listed;</li>
 * <li>6: u16 model file id, the item's own model (inventory and ground);</li>
 * <li>7: u16 model file id worn by a male player; 8: the same for a female player;</li>
 * <li>9: u8 n, then n × (u16 item id, u16 quantity): the item shown instead from that stack
 * quantity on.</li>
 * </ul>
 * A u16 model id reads 65535 as -1 (none). Absent opcodes leave: no name, not stackable, team 0,
 * neither marked nor listed, no models, no stack variants.
 */
public class ItemDefinition {

    /** Decoded items by id. */
    static final SizedCache primary = new SizedCache(64);

    /** Item models, and item sprites, by key; cleared with the definitions. */
    static final SizedCache secondary = new SizedCache(50);
    static final SizedCache tertiary = new SizedCache(200);

    String name;

    /** 1 when the item stacks, else 0; stored times 1417301639. */
    public int stackable;

    /** Team of a player who wears the item; stored times 88661123. */
    public int team;

    public boolean marked;

    public boolean listed;

    /** The item's parameters by key (Integer or String values), or null when it has none. */
    java.util.Map<Integer, Object> table;

    ItemDefinition(Buffer buffer, int id) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            this.decode(buffer, opcode);
        }
    }

    void decode(Buffer buffer, int opcode) {
        if (opcode == 1) {
            this.name = buffer.readString((byte) 6);
        } else if (opcode == 2) {
            this.stackable = 1 * 1417301639;
        } else if (opcode == 3) {
            this.team = buffer.readUnsignedByte() * 88661123;
        } else if (opcode == 4) {
            this.marked = true;
        } else if (opcode == 5) {
            this.listed = true;
        } else if (opcode >= 6 && opcode <= 8) {
            int model = Buffer.readUnsignedShortStatic(buffer, 0);
            model = model == 65535 ? -1 : model;
            if (opcode == 6) {
                this.modelId = model;
            } else if (opcode == 7) {
                this.maleModel = model;
            } else {
                this.femaleModel = model;
            }
        } else if (opcode == 9) {
            int count = buffer.readUnsignedByte();
            this.variantIds = new int[count];
            this.variantQuantities = new int[count];
            for (int i = 0; i < count; i++) {
                this.variantIds[i] = Buffer.readUnsignedShortStatic(buffer, 0);
                this.variantQuantities[i] = Buffer.readUnsignedShortStatic(buffer, 0);
            }
        }
    }

    /** Model file ids: the item's own, and worn by a male or a female player; -1 for none. */
    int modelId = -1;
    int maleModel = -1;
    int femaleModel = -1;

    /** Items shown instead from the stack quantity at the same index on, or null. */
    int[] variantIds;
    int[] variantQuantities;

    /** The item shown for a stack of quantity: the variant of the largest quantity reached, else this. */
    public ItemDefinition findFile(int quantity, int guard) {
        if (this.variantIds != null && quantity > 1) {
            int best = -1;
            for (int i = 0; i < this.variantIds.length; i++) {
                if (quantity >= this.variantQuantities[i] && this.variantQuantities[i] != 0
                        && (best == -1 || this.variantQuantities[i] > this.variantQuantities[best])) {
                    best = i;
                }
            }
            if (best != -1) {
                return CacheUtil.getItem(this.variantIds[best], 0);
            }
        }
        return this;
    }

    /** A copy of the item's own model scaled by scale (1 keeps its size), or null while it is not loaded or none. */
    public Model createModel(int scale, byte guard) {
        Model mesh = Model.loadMesh(this.modelId);
        if (mesh == null) {
            return null;
        }
        Model model = mesh.copy(true);
        if (scale != 1) {
            for (int i = 0; i < model.verticesCount; i++) {
                model.verticesX[i] *= scale;
                model.verticesY[i] *= scale;
                model.verticesZ[i] *= scale;
            }
            model.boundsValid = false;
        }
        return model;
    }

    /** The model file id a player of gender (0 male, 1 female) wears for this item, or -1. */
    int wornModel(int gender) {
        return gender == 1 ? this.femaleModel : this.maleModel;
    }

    /** The model of a stack of quantity: its variant's own model; null while not loaded or none. */
    public Model getModelById(int quantity, byte guard) {
        return this.findFile(quantity, 0).createModel(1, guard);
    }

    /** The item's own model posed at the current frame of state's sequence; null while not loaded or none. */
    public Model getModelBySequence(SequenceState state, byte guard) {
        Model mesh = Model.loadMesh(this.modelId);
        if (mesh == null) {
            return null;
        }
        return Model.pose(mesh, state.getSequenceValue((byte) 0), state.getFrameCycleByte((byte) 0));
    }

    public static String getName(ItemDefinition item, int guard) {
        return item.name;
    }
}
