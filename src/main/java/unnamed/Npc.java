package unnamed;

/**
 * A non-player character: an actor whose looks, name and sequences come from its definition
 * (BaseActor.definition, transformed through the definition's variants before use), with head
 * icons and model extras that server updates may set on it.
 */
public class Npc extends BaseActor {

    /** Set when the last update dropped the character from its view. */
    boolean removed;
    /** Head icon archives and sprite indices that an update set, or null. */
    int[] overheadSprites;
    short[] overheadIcons;
    /** Model changes (models, recolours, retextures) that an update set, or null. */
    ModelExtras extras;

    Npc(int index) {
        super(index);
    }

    /** The definition after its variants are applied, or null when it transforms to nothing. */
    NpcDefinition resolvedDefinition() {
        NpcDefinition def = this.definition;
        if (def != null && def.transforms != null) {
            def = NpcDefinition.transform(def, (byte) 79);
        }
        return def;
    }

    /** Ops (0..4) hidden for this character alone: bit i hides op i. */
    int hiddenOps;

    /** Whether op idx (0..4) is shown in this character's menu. */
    boolean hasOption(int idx, int guard) {
        return (this.hiddenOps & 1 << idx) == 0;
    }

    /** Slot of the character in its view. */
    public int getId(int guard) {
        return this.index * 395410053;
    }

    public int[] getHeadIconArchives(byte guard) {
        return this.overheadSprites;
    }

    public static short[] getHeadIconIndices(Npc npc, int guard) {
        return npc.overheadIcons;
    }

    /** The model extras to build the character with, or null. */
    public static ModelExtras buildExtras(Npc npc, byte guard) {
        return npc.extras;
    }

    /** Tile steps of the eight 3-bit directions, as the player update reads them. */
    static final int[] STEP_X = {-1, -1, -1, 0, 0, 1, 1, 1};
    static final int[] STEP_Y = {1, 0, -1, 1, -1, 1, 0, -1};

    /** Queues one step from the newest path tile in direction (0..7), moving in the given way. */
    void applyUpdate(int direction, ModeType type, int guard) {
        addPathStep(this.pathX[0] + STEP_X[direction], this.pathY[0] + STEP_Y[direction], type, guard);
    }

    @Override
    protected ActorKind resolveKind(int guard) {
        return ActorKind.NPC;
    }

    @Override
    public FrameState fetchFrameState(byte guard) {
        return null;
    }

    @Override
    protected Model createModel(byte guard) {
        NpcDefinition def = resolvedDefinition();
        if (def == null) {
            return null;
        }
        SequenceState primary = getPrimarySequence((byte) 9);
        SequenceState secondary = getSecondarySequence(primary, -1065767838);
        if (primary == null && secondary == null) {
            secondary = this.baseSequence;
        }
        SequenceDefinition primaryAnimation = primary == null ? null : primary.getSequenceValue((byte) -21);
        SequenceDefinition secondaryAnimation = secondary == null ? null : secondary.getSequenceValue((byte) -100);
        int primaryFrame = primary == null ? -1 : SequenceState.getFrameValue(primary, (byte) -82);
        int secondaryFrame = secondary == null ? -1 : SequenceState.getFrameValue(secondary, (byte) -64);
        return def.resolveModel(primaryAnimation, primaryFrame, secondaryAnimation, secondaryFrame, this.extras);
    }

    @Override
    boolean hasAppearance(byte guard) {
        return this.definition != null;
    }

    @Override
    protected boolean hasAttachedModel(byte guard) {
        return false;
    }

    @Override
    public float getRenderScale(byte guard) {
        return 1.0F;
    }

    @Override
    public int getAuxIndex(int guard) {
        return -1;
    }

    @Override
    int getFootprintWidth(int guard) {
        return this.size * -1497760399;
    }

    @Override
    public int getOffset(byte guard) {
        return 0;
    }

    /** Numbers the model extras that updates make; stepped by 897796595, read times 1487566651. */
    static int modelExtrasId;
    /** Numbers the secondary model extras; stepped by -1292938623, read times -687411839. */
    static int secondaryModelExtrasId;

    /** The second set of model changes that an update may put on the character, or null. */
    ModelExtras secondaryExtras;

    /** Drops the model changes, so the character is built from its definition alone. */
    void clearModelExtras(int guard) {
        this.extras = null;
    }

    static void setModelExtras(Npc npc, ModelExtras extras, int guard) {
        npc.extras = extras;
    }

    void clearSecondaryModelExtras(byte guard) {
        this.secondaryExtras = null;
    }

    void setSecondaryModelExtras(ModelExtras extras, byte guard) {
        this.secondaryExtras = extras;
    }

    void clearHeadIcons(int guard) {
        this.overheadSprites = null;
        this.overheadIcons = null;
    }

    /** Head icons by slot: sprite archive and index, -1 in both for an empty slot. */
    void setHeadIcons(int[] archives, short[] indices, byte guard) {
        this.overheadSprites = archives;
        this.overheadIcons = indices;
    }

    /** Sets the ops hidden for this character alone (bit i hides op i). */
    void setDisplayMode(int hiddenOps, int guard) {
        this.hiddenOps = hiddenOps;
    }

    /**
     * Called before the character turns into def: a different definition brings its own poses, so
     * the pose sequence starts again from its first frame.
     */
    void onDefinitionChanged(NpcDefinition def) {
        if (def != this.definition) {
            this.baseSequence.resetFrame(0);
        }
    }

    /**
     * Pose overrides of an update, the twin of PlayerGroup.readFrameChecked: for each set bit of
     * mask a sequence id follows in buffer and replaces that pose (see DataFrame, BaseActor.applyFrame).
     */
    void readExtraUpdate(int mask, ByteBuffer buffer, int guard) {
        DataFrame frame = new DataFrame();
        DataFrame.read(frame, mask, buffer, guard);
        BaseActor.applyFrame(this, frame, guard);
    }
}
