package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import net.runelite.api.Animation;

/**
 * An animation sequence definition: file id of group 12 of the config archive. A sequence either
 * lists frames (each a packed frame id, group in the high 16 bits and file in the low 16, with a
 * length in client ticks) or names one skeletal animation (an AnimMaya id) and its frame count.
 * <p>
 * Layout: a list of opcodes, each an unsigned byte followed by its operands, ended by opcode 0.
 * <ul>
 * <li>1: u16 n, then n × u16 frame length, then n × i32 packed frame id;</li>
 * <li>2: u16 frame step (how far playback steps back after the last frame);</li>
 * <li>3: u8 priority;</li>
 * <li>4: u8 mode;</li>
 * <li>5: u8 restart mode (what replaying the running sequence does: 1 restart, 2 reset the loop
 * count);</li>
 * <li>6: i32 skeletal animation id, u16 skeletal frame count;</li>
 * <li>7: u8 n, then n × (u16 frame, u16 sound id, u8 weight, u8 delay, u8 distance, u8 loops): the
 * sounds that a frame may play, one picked by weight;</li>
 * <li>8: u8 sound parameter, passed on with every sound of this sequence.</li>
 * </ul>
 * All values are unsigned and big-endian. Absent opcodes leave: no frames, step -1, priority 5,
 * mode 0, restart mode 0, no skeletal animation, no sounds, parameter 0.
 */
public class SequenceDefinition implements Animation {

    /** Decoded sequences by id. */
    static final SizedCache cache = new SizedCache(64);

    /** Skeletal animations (AnimMaya) by id, once found. */
    static final SizedCache definitionCache = new SizedCache(100);

    /** The id, set once on first load; -1 until then. */
    public int animationId = -1;

    public int[] frameIds;

    public int[] frameLengths;

    /** Frames stepped back after the last frame; -1 restarts at 0. */
    public int frameStep = 849656455;

    public int priority = 5 * 1876971849;

    public int mode = 0;

    public int restartMode = 0;

    /** Number of frames: the listed frames, or the skeletal frame count. */
    public int frameCount = 0;

    /** AnimMaya id of a skeletal sequence, or -1. */
    int skeletalId = -1;

    /** Sounds by frame index. */
    public HashMap<Integer, ArrayList<ActionRecord>> optionLists;

    /** Parameter passed on with every sound of the sequence. */
    public int payload;

    SequenceDefinition(Buffer buffer, int id) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (opcode == 0) {
                break;
            }
            this.decode(buffer, opcode);
        }
        if (this.frameIds == null) {
            this.frameIds = new int[0];
            this.frameLengths = new int[0];
        }
    }

    void decode(Buffer buffer, int opcode) {
        if (opcode == 1) {
            int count = Buffer.readUnsignedShortStatic(buffer, 0);
            this.frameLengths = new int[count];
            this.frameIds = new int[count];
            for (int i = 0; i < count; i++) {
                this.frameLengths[i] = Buffer.readUnsignedShortStatic(buffer, 0);
            }
            for (int i = 0; i < count; i++) {
                this.frameIds[i] = Buffer.readIntStaticChecked(buffer, 0);
            }
            this.frameCount = count * -203025035;
        } else if (opcode == 2) {
            this.frameStep = Buffer.readUnsignedShortStatic(buffer, 0) * -849656455;
        } else if (opcode == 3) {
            this.priority = buffer.readUnsignedByte() * 1876971849;
        } else if (opcode == 4) {
            this.mode = buffer.readUnsignedByte() * -202495419;
        } else if (opcode == 5) {
            this.restartMode = buffer.readUnsignedByte() * 1539551065;
        } else if (opcode == 6) {
            this.skeletalId = Buffer.readIntStaticChecked(buffer, 0);
            this.frameCount = Buffer.readUnsignedShortStatic(buffer, 0) * -203025035;
        } else if (opcode == 7) {
            int count = buffer.readUnsignedByte();
            this.optionLists = new HashMap<>();
            for (int i = 0; i < count; i++) {
                int frame = Buffer.readUnsignedShortStatic(buffer, 0);
                int soundId = Buffer.readUnsignedShortStatic(buffer, 0);
                int weight = buffer.readUnsignedByte();
                int delay = buffer.readUnsignedByte();
                int distance = buffer.readUnsignedByte();
                int loops = buffer.readUnsignedByte();
                this.optionLists.computeIfAbsent(frame, k -> new ArrayList<>())
                        .add(new ActionRecord(soundId, weight, delay, distance, loops));
            }
        } else if (opcode == 8) {
            this.payload = buffer.readUnsignedByte();
        }
    }

    /** True for a sequence that plays a skeletal animation instead of frames. */
    public boolean isSkeletal(byte guard) {
        return this.skeletalId != -1;
    }

    /** Frame count of the sequence; for a skeletal one, its skeletal frame count. */
    public static int getFrameCount(SequenceDefinition sequence, int guard) {
        return sequence.frameCount * 1367364317;
    }

    /**
     * True when the data of every frame can be used now: the frame files (frame archive 0) or the
     * skeletal animation file (archive 22); missing data is asked for.
     */
    public boolean isReady(int guard) {
        if (this.isSkeletal((byte) 0)) {
            return this.hasFrame(0, (byte) 0);
        }
        boolean ready = true;
        for (int i = 0; i < this.frameIds.length; i++) {
            ready &= this.hasFrame(i, (byte) 0);
        }
        return ready;
    }

    /** True when frame index exists and its data is loaded. */
    public boolean hasFrame(int frame, byte guard) {
        if (this.isSkeletal((byte) 0)) {
            FileStore store = client.archives[22];
            return store != null && frame >= 0 && frame < this.frameCount * 1367364317
                    && FileStore.isFileReady(store, this.skeletalId >>> 16, this.skeletalId & 0xffff, 0);
        }
        FileStore store = client.archives[0];
        return store != null && frame >= 0 && frame < this.frameIds.length
                && FileStore.isFileReady(store, this.frameIds[frame] >>> 16, this.frameIds[frame] & 0xffff, 0);
    }

    public boolean isFrameLoaded(int frame, byte guard) {
        return this.hasFrame(frame, guard);
    }
}
