package unnamed;

/**
 * A sound being played: a ModelData sample buffer read at its own rate, looped between its loop
 * points a given number of times (-1 for ever), and mixed at a volume of 0 to 256 (256 is full).
 */
public class PlayingSound extends KeyedNode {

    final ModelData sound;
    /** Read position in samples, 16.16 fixed point. */
    long position;
    /** Position step per output sample, 16.16 fixed point. */
    final long step;
    /** Remaining loops; -1 loops for ever, 0 plays to the end. */
    int loops;
    volatile int volume;
    volatile boolean finished;

    PlayingSound(ModelData sound, int volume, int loops) {
        this.sound = sound;
        this.volume = volume;
        this.loops = loops;
        this.step = ((long) sound.count << 16) / SoundMixer.SAMPLE_RATE;
        if (sound.indices == null || sound.indices.length == 0) {
            this.finished = true;
        }
    }

    /**
     * Adds this sound to buffer[start..end), 16-bit scale, and moves it on.
     */
    static void render(PlayingSound node, int[] buffer, int start, int end) {
        short[] samples = node.sound.indices;
        boolean eightBit = node.sound.translucent;
        int loopStart = node.sound.offset;
        int loopEnd = node.sound.stride;
        boolean loopable = loopStart < loopEnd && loopEnd <= samples.length;
        int volume = node.volume;
        for (int i = start; i < end && !node.finished; i++) {
            int index = (int) (node.position >> 16);
            if (loopable && node.loops != 0 && index >= loopEnd) {
                node.position -= (long) (loopEnd - loopStart) << 16;
                if (node.loops > 0) {
                    --node.loops;
                }
                index = (int) (node.position >> 16);
            }
            if (index >= samples.length) {
                node.finished = true;
                break;
            }
            int sample = eightBit ? samples[index] << 8 : samples[index];
            buffer[i] += sample * volume >> 8;
            node.position += node.step;
        }
    }
}
