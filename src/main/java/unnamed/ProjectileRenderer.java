package unnamed;

/**
 * Shared statics: a ranked list of keys with their scores (count entries, plus one spare slot that
 * the sort compares against), the drawing switch, and a scratch vector with its ready flag.
 */
public class ProjectileRenderer {
    /** Number of ranked entries, stored times 818449879. */
    public static int count;
    public static long[] keys = new long[101];
    public static int[] scores = new int[101];
    public static boolean enabled = true;
    public static Vector3 vector = new Vector3();
    public static boolean ready;

    /**
     * Moves state's sequence on by frames client ticks. Each frame that is entered is reported to
     * listener (with the frame index, the key of the sequence's sounds). Bit 0 of the result is set
     * when the sequence ran past its last frame; it then goes on from frameStep frames before the
     * end, or from frame 0 when the step is -1.
     */
    public static int advanceSequence(SequenceState state, int frames, SpawnListener listener, byte guard) {
        SequenceDefinition sequence = state.sequence;
        if (sequence == null || frames <= 0) {
            return 0;
        }
        int result = 0;
        int index = Math.max(0, state.frameIndex * 1980491437);
        int cycle = state.frameCycle * -355394819 + frames;
        int count = sequence.isSkeletal((byte) 0) ? sequence.frameCount * 1367364317 : sequence.frameIds.length;
        if (count <= 0) {
            return 0;
        }
        if (index >= count) {
            index = 0;
        }
        while (true) {
            int length = sequence.isSkeletal((byte) 0) ? 1 : sequence.frameLengths[index];
            if (cycle <= length) {
                break;
            }
            cycle -= Math.max(1, length);
            index++;
            if (index >= count) {
                result |= 1;
                int step = sequence.frameStep * 1408308425;
                index = step <= 0 || step > count ? 0 : count - step;
            }
            listener.spawnLoot(sequence, index);
        }
        state.frameIndex = index * 223374629;
        state.frameCycle = cycle * -1984867755;
        return result;
    }
}
