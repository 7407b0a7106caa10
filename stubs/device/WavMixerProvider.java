// Stand-in for the machine's audio device: a javax.sound.sampled mixer that writes what is played to a WAV file.
package device;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * This machine has no sound card. When the setting {@code client.audio.wav} names a file, this
 * provider offers one mixer whose source lines take 16-bit signed PCM (any rate, mono or stereo,
 * either byte order); a thread mixes what the open lines hold, in real time, down to one 16-bit
 * mono stream at {@link #RATE} Hz and appends it to that WAV file (its header is kept up to date
 * as it grows). A line's write blocks while its buffer is full, as a device's does. Without the
 * setting the provider offers no mixer, like a machine without a device.
 */
public final class WavMixerProvider extends MixerProvider {
    /** Rate of the WAV file, in frames a second. */
    public static final int RATE = 22050;
    static final Mixer.Info INFO = new Mixer.Info("WAV file", "stand-in", "writes to client.audio.wav", "1") { };
    static WavMixer mixer;

    @Override
    public Mixer.Info[] getMixerInfo() {
        return System.getProperty("client.audio.wav") == null ? new Mixer.Info[0] : new Mixer.Info[] {INFO};
    }

    @Override
    public synchronized Mixer getMixer(Mixer.Info info) {
        if (info != INFO || System.getProperty("client.audio.wav") == null) {
            throw new IllegalArgumentException("no such mixer");
        }
        if (mixer == null) {
            mixer = new WavMixer(System.getProperty("client.audio.wav"));
        }
        return mixer;
    }

    /** The formats that a line takes. */
    static AudioFormat[] formats() {
        List<AudioFormat> formats = new ArrayList<>();
        for (int channels = 1; channels <= 2; channels++) {
            for (boolean bigEndian : new boolean[] {false, true}) {
                formats.add(new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, channels,
                        channels * 2, AudioSystem.NOT_SPECIFIED, bigEndian));
            }
        }
        return formats.toArray(new AudioFormat[0]);
    }

    /** What the mixer and its lines share: they have no controls and take no listeners. */
    abstract static class PlainLine implements Line {
        @Override
        public Control[] getControls() {
            return new Control[0];
        }

        @Override
        public boolean isControlSupported(Control.Type control) {
            return false;
        }

        @Override
        public Control getControl(Control.Type control) {
            throw new IllegalArgumentException("no controls");
        }

        /**
         * Listeners are ignored in this stub, so no LineEvent (OPEN, CLOSE, START or STOP) ever
         * reaches one, unlike Java Sound lines, which notify their registered listeners of those
         * changes.
         */
        @Override
        public void addLineListener(LineListener listener) {
        }

        @Override
        public void removeLineListener(LineListener listener) {
        }
    }

    /** The mixer: its open lines, and the thread that mixes them into the file. */
    static final class WavMixer extends PlainLine implements Mixer {
        final String path;
        final DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, formats(), AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);
        final List<WavLine> lines = new ArrayList<>();
        RandomAccessFile file;
        long written;

        WavMixer(String path) {
            this.path = path;
        }

        /** Opens the file (once) and starts the thread that fills it. */
        synchronized void start() throws LineUnavailableException {
            if (file != null) {
                return;
            }
            try {
                file = new RandomAccessFile(path, "rw");
                file.setLength(0);
                file.write(header(0));
            } catch (IOException e) {
                file = null;
                throw new LineUnavailableException(e.toString());
            }
            Thread thread = new Thread(this::run, "wav device");
            thread.setDaemon(true);
            thread.start();
        }

        /** Each 10 ms, mixes as many frames as the time since the start calls for. */
        void run() {
            long start = System.nanoTime();
            try {
                while (true) {
                    Thread.sleep(10);
                    long due = (System.nanoTime() - start) * RATE / 1_000_000_000L;
                    int count = (int) (due - written);
                    if (count <= 0) {
                        continue;
                    }
                    int[] sum = new int[count];
                    List<WavLine> open;
                    synchronized (this) {
                        open = new ArrayList<>(lines);
                    }
                    for (WavLine line : open) {
                        line.take(sum);
                    }
                    byte[] out = new byte[count * 2];
                    for (int i = 0; i < count; i++) {
                        int s = Math.max(-32768, Math.min(32767, sum[i]));
                        out[i * 2] = (byte) s;
                        out[i * 2 + 1] = (byte) (s >> 8);
                    }
                    synchronized (this) {
                        file.seek(44 + written * 2);
                        file.write(out);
                        written += count;
                        file.seek(0);
                        file.write(header(written * 2));
                    }
                }
            } catch (InterruptedException | IOException e) {
                // The device stops with the program.
            }
        }

        /** The 44-byte header of a 16-bit mono WAV file at RATE holding dataBytes. */
        static byte[] header(long dataBytes) {
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
            b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                    .putShort((short) 2).putShort((short) 16);
            b.put("data".getBytes()).putInt((int) dataBytes);
            return b.array();
        }

        @Override
        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        @Override
        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] {lineInfo};
        }

        @Override
        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        @Override
        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        @Override
        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        @Override
        public boolean isLineSupported(Line.Info info) {
            return info.matches(lineInfo);
        }

        @Override
        public Line getLine(Line.Info info) throws LineUnavailableException {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("not supported: " + info);
            }
            return new WavLine(this);
        }

        @Override
        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        @Override
        public Line[] getSourceLines() {
            synchronized (this) {
                return lines.toArray(new Line[0]);
            }
        }

        @Override
        public Line[] getTargetLines() {
            return new Line[0];
        }

        @Override
        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("no synchronization");
        }

        @Override
        public void unsynchronize(Line[] lines) {
        }

        @Override
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }

        @Override
        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        @Override
        public void open() throws LineUnavailableException {
            start();
        }

        /**
         * Closing the mixer does nothing in this stub: the file and its mixing thread stay, and
         * isOpen keeps returning true, unlike a Java Sound mixer, whose close releases its
         * resources and leaves it not open.
         */
        @Override
        public void close() {
        }

        @Override
        public boolean isOpen() {
            return file != null;
        }
    }

    /**
     * A source line: what is written is turned into mono samples at RATE and queued; the mixer
     * takes them while the line runs.
     */
    static final class WavLine extends PlainLine implements SourceDataLine {
        final WavMixer mixer;
        AudioFormat format;
        int bufferBytes;
        /** Queued samples at RATE: a ring of capacity queue.length. */
        short[] queue = new short[0];
        int head;
        int count;
        /** Position between input frames, in input frames times RATE. */
        long phase;
        long framesPlayed;
        boolean open;
        boolean running;

        WavLine(WavMixer mixer) {
            this.mixer = mixer;
        }

        @Override
        public void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
            if (open) {
                return;
            }
            if (format.getSampleSizeInBits() != 16 || format.getChannels() > 2
                    || !AudioFormat.Encoding.PCM_SIGNED.equals(format.getEncoding())) {
                throw new IllegalArgumentException("not supported: " + format);
            }
            this.format = format;
            int frame = format.getFrameSize();
            this.bufferBytes = Math.max(frame * 256, bufferSize - bufferSize % frame);
            long samples = (long) bufferBytes / frame * RATE / (long) format.getSampleRate() + 2;
            this.queue = new short[(int) samples * 2];
            mixer.start();
            synchronized (mixer) {
                mixer.lines.add(this);
            }
            open = true;
        }

        @Override
        public void open(AudioFormat format) throws LineUnavailableException {
            open(format, (int) format.getSampleRate() / 2 * format.getFrameSize());
        }

        @Override
        public void open() throws LineUnavailableException {
            open(new AudioFormat(RATE, 16, 1, true, false));
        }

        /** Samples (at RATE) the buffer may hold: its bytes as time. */
        int capacity() {
            return (int) ((long) bufferBytes / format.getFrameSize() * RATE / (long) format.getSampleRate()) + 1;
        }

        /**
         * A len that is not a whole number of frames is not rejected here: the trailing part frame
         * is dropped and left out of the returned count, unlike SourceDataLine.write, which throws
         * IllegalArgumentException for such a length.
         */
        @Override
        public int write(byte[] b, int off, int len) {
            if (!open) {
                return 0;
            }
            int frame = format.getFrameSize();
            int frames = len / frame;
            long rate = (long) format.getSampleRate();
            boolean big = format.isBigEndian();
            int channels = format.getChannels();
            for (int f = 0; f < frames; f++) {
                int at = off + f * frame;
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    int lo = b[at + c * 2 + (big ? 1 : 0)] & 0xff;
                    int hi = b[at + c * 2 + (big ? 0 : 1)];
                    sum += hi << 8 | lo;
                }
                short sample = (short) (sum / channels);
                phase += RATE;
                while (phase >= rate) {
                    phase -= rate;
                    synchronized (this) {
                        while (open && count >= capacity()) {
                            try {
                                wait(5);
                            } catch (InterruptedException e) {
                                Thread.currentThread().interrupt();
                                return f * frame;
                            }
                        }
                        if (!open) {
                            return f * frame;
                        }
                        queue[(head + count) % queue.length] = sample;
                        count++;
                    }
                }
            }
            return frames * frame;
        }

        /** Adds what the line holds, up to sum.length samples, to sum (while it runs). */
        synchronized void take(int[] sum) {
            if (!running) {
                return;
            }
            int n = Math.min(count, sum.length);
            for (int i = 0; i < n; i++) {
                sum[i] += queue[head];
                head = (head + 1) % queue.length;
            }
            count -= n;
            framesPlayed += n;
            notifyAll();
        }

        @Override
        public void drain() {
            synchronized (this) {
                while (open && running && count > 0) {
                    try {
                        wait(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        @Override
        public synchronized void flush() {
            count = 0;
            notifyAll();
        }

        @Override
        public synchronized void start() {
            running = true;
        }

        @Override
        public synchronized void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public boolean isActive() {
            return running && count > 0;
        }

        @Override
        public AudioFormat getFormat() {
            return format != null ? format : new AudioFormat(RATE, 16, 1, true, false);
        }

        @Override
        public int getBufferSize() {
            return bufferBytes;
        }

        @Override
        public synchronized int available() {
            if (!open) {
                return 0;
            }
            long free = (long) (capacity() - count) * (long) format.getSampleRate() / RATE;
            return (int) Math.max(0, free * format.getFrameSize());
        }

        @Override
        public int getFramePosition() {
            return (int) getLongFramePosition();
        }

        @Override
        public synchronized long getLongFramePosition() {
            return format == null ? 0 : framesPlayed * (long) format.getSampleRate() / RATE;
        }

        @Override
        public synchronized long getMicrosecondPosition() {
            return framesPlayed * 1_000_000L / RATE;
        }

        @Override
        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        @Override
        public Line.Info getLineInfo() {
            return mixer.lineInfo;
        }

        @Override
        public void close() {
            synchronized (this) {
                open = false;
                running = false;
                notifyAll();
            }
            synchronized (mixer) {
                mixer.lines.remove(this);
            }
        }

        @Override
        public boolean isOpen() {
            return open;
        }
    }
}
