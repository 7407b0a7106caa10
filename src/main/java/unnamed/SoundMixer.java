package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * The sound mixer: the sounds registered here are mixed and written to the machine's audio
 * output (16-bit mono at SAMPLE_RATE) by a daemon thread, which starts with the first sound.
 * Finished sounds stay registered until released.
 */
public class SoundMixer implements Runnable {

    static final int SAMPLE_RATE = 22050;
    /** Samples mixed per pass, about 23 ms. */
    static final int CHUNK = 512;

    final LinkedList2 list = new LinkedList2();
    Thread thread;
    SourceDataLine line;
    /** Set when no audio output could be opened; sounds are then mixed into nothing. */
    boolean unavailable;

    public SoundMixer() {
    }

    public synchronized void register(PlayingSound sound) {
        this.list.add(sound);
        if (this.thread == null && !this.unavailable) {
            try {
                AudioFormat format = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
                this.line = AudioSystem.getSourceDataLine(format);
                this.line.open(format, CHUNK * 2 * 8);
                this.line.start();
            } catch (LineUnavailableException | IllegalArgumentException | SecurityException e) {
                this.unavailable = true;
                this.line = null;
                return;
            }
            this.thread = new Thread(this, "sound mixer");
            this.thread.setDaemon(true);
            this.thread.start();
        }
    }

    public synchronized void release(PlayingSound sound) {
        sound.unlink();
    }

    /**
     * Mixes every registered sound into buffer[start..end).
     */
    synchronized void mix(int[] buffer, int start, int end) {
        for (KeyedNode node = this.list.first(); node != null; node = LinkedList2.next(this.list)) {
            PlayingSound.render((PlayingSound) node, buffer, start, end);
        }
    }

    @Override
    public void run() {
        int[] mixed = new int[CHUNK];
        byte[] out = new byte[CHUNK * 2];
        while (true) {
            java.util.Arrays.fill(mixed, 0);
            this.mix(mixed, 0, CHUNK);
            for (int i = 0; i < CHUNK; i++) {
                int sample = RangeUtil.clamp(-32768, 32767, mixed[i], 0);
                out[i * 2] = (byte) sample;
                out[i * 2 + 1] = (byte) (sample >> 8);
            }
            this.line.write(out, 0, out.length);
        }
    }
}
