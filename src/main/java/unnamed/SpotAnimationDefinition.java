package unnamed;

/**
 * A spot-animation definition (a graphic played at a point or on an actor, and a projectile's
 * look): file id of group 13 of the config archive, loaded through Bounds2.getDefinition.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: u16 model file id;</li>
 * <li>2: u16 sequence id, the animation the model plays.</li>
 * </ul>
 * Every u16 id reads 65535 as -1 (none). Absent opcodes leave: no model, no sequence.
 */
public class SpotAnimationDefinition {

    /** Decoded definitions by id. */
    static final SizedCache cache = new SizedCache(64);

    final int id;

    /** Model file id, or -1. */
    int modelId = -1;

    /** Sequence id, or -1; stored times -1573401759, read times -422045535. */
    int sequenceId = 1573401759;

    SpotAnimationDefinition(Buffer buffer, int id) {
        this.id = id;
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
            this.modelId = idOrNone(Buffer.readUnsignedShortStatic(buffer, 0));
        } else if (opcode == 2) {
            this.sequenceId = idOrNone(Buffer.readUnsignedShortStatic(buffer, 0)) * -1573401759;
        }
    }

    /** A rectangle size by size centred on (x, y), for footprint tests; give it back with PixelRect.recycle. */
    static PixelRect obtainRect(int x, int y, int size, int guard) {
        return new PixelRect(x - size / 2, y - size / 2, size, size);
    }

    private static int idOrNone(int value) {
        return value == 65535 ? -1 : value;
    }

    /** The model as stored (shared, not to be changed), or null while it is not loaded or none. */
    public Model getBaseModel(int guard) {
        return Model.loadMesh(this.modelId);
    }

    /**
     * A copy of the model posed by frame index frame of the sequence; without a sequence, or for a
     * skeletal one, the unposed copy. Null while the model or the frame data is not loaded.
     */
    public Model getFrameModel(int frame, int guard) {
        Model base = this.getBaseModel(guard);
        if (base == null) {
            return null;
        }
        int sequence = this.sequenceId * -422045535;
        return Model.pose(base, sequence == -1 ? null : AnimationPriority.loadAnimation(sequence, (byte) 0), frame);
    }
}
