package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Synthesised sound effects: a track decoded from its bytes renders to PCM of the track's length. */
class SoundTest {

    /** One 100 ms, 441 Hz sine track at the given voice volume and amplitude, then the filter bytes. */
    static SoundEffect effect(int volume, int amplitude, int... filter) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        envelope(out, 2, 441, 0);       // pitch; its nonzero mode byte also marks slot 0 present
        envelope(out, 0, 0, amplitude); // amplitude
        out.write(new byte[3]);         // no vibrato, tremolo or gate
        if (volume != 0) {
            out.write(new byte[] {(byte) volume, 64, 0}); // volume, detune 0 (smart 64), start 0 ms
        }
        out.write(new byte[] {0, 0, 100}); // end of voices, echo delay 0, echo mix 100
        out.writeShort(100);               // length in ms
        out.writeShort(0);                 // offset in ms
        for (int b : filter) out.write(b);
        out.write(new byte[9 + 4]); // slots 1 to 9 empty, loop 0..0
        return new SoundEffect(new Buffer(bytes.toByteArray()), 0, new VorbisDecoder(SoundEffect.sharedDecoder));
    }

    /** Mode, start and end values, then two points holding level over the whole track. */
    static void envelope(DataOutputStream out, int mode, int value, int level) throws IOException {
        out.write(mode);
        out.writeInt(value);
        out.writeInt(value);
        out.write(new byte[] {2, 0, 0, (byte) (level >> 8), (byte) level, -1, -1, (byte) (level >> 8), (byte) level});
    }

    static int peak(short[] samples) {
        int peak = 0;
        for (short s : samples) {
            peak = Math.max(peak, Math.abs(s));
        }
        return peak;
    }

    @Test
    void trackRendersToPcmOfItsLength() throws Exception {
        ModelData pcm = effect(100, 65535, 0).toStreamNoLoop();
        assertEquals(22050, pcm.count);
        assertEquals(2205, pcm.indices.length);
        assertTrue(peak(pcm.indices) > 30000, "full-volume sine peaks near full scale");

        ModelData eightBit = SoundEffect.createStreamLooped(effect(100, 65535, 0), true);
        assertEquals(2205, eightBit.indices.length);
        assertTrue(peak(eightBit.indices) > 100 && peak(eightBit.indices) <= 128);
    }

    @Test
    void silentVoicesOrNoTracksGiveSilence() throws Exception {
        assertEquals(0, peak(effect(0, 65535, 0).toStreamNoLoop().indices), "no voice");
        short[] quiet = effect(100, 0, 0).toStreamNoLoop().indices;
        assertEquals(2205, quiet.length);
        assertEquals(0, peak(quiet), "zero amplitude");
        SoundEffect empty = new SoundEffect(new Buffer(new byte[14]), 0, null);
        assertEquals(0, empty.toStreamNoLoop().indices.length);
    }

    @Test
    void filteredTrackStillSounds() throws Exception {
        // one pole pair on the feedforward side: no gain change, ~1 kHz, radius ~0.94
        int[] filter = {0x10, 0, 0, 0, 0, 0, 0xa0, 0, 0x40, 0};
        short[] samples = effect(100, 65535, filter).toStreamNoLoop().indices;
        assertEquals(2205, samples.length);
        assertTrue(peak(samples) > 1000);
    }
}
