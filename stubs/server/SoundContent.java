// Stand-in for the game's update and login server: the sound effects, the area and the music track that it serves.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * The sound data, made at start in the layouts that the client's decoders read: two synthesized
 * effects in the sound-effects archive (SoundEffect, Synth, Envelope), an area whose tile sound is
 * the second effect, looped (AreaSoundDefinition, group 15 of the config archive), a music track as a
 * standard MIDI file in the music archive (MidiTrack), and a Vorbis sound in the sound-effects
 * archive (file 1 of its group: SoundEffect.loadSound, VorbisDecoder), encoded by Debian's sox at
 * start; without sox the Vorbis sound is left out.
 */
public final class SoundContent {
    /** Archive ids, as client.java names them. */
    static final int CONFIGS = 2;
    static final int SOUND_EFFECTS = 4;
    static final int MUSIC = 6;
    /** The config group that holds the areas. */
    static final int AREAS = 15;
    /** A short high tone, and a low hum that loops. */
    public static final int EFFECT = 1;
    public static final int HUM = 2;
    public static final int AREA = 1;
    public static final int TRACK = 0;
    /** A tone sweeping up an octave, Vorbis-encoded. */
    public static final int VORBIS = 3;

    private SoundContent() {
    }

    static void addTo(Store store) {
        store.put(SOUND_EFFECTS, EFFECT, "", new byte[][] {effect(880, 400, false)});
        store.put(SOUND_EFFECTS, HUM, "", new byte[][] {effect(220, 500, true)});
        store.put(CONFIGS, AREAS, "", new byte[][] {null, area(HUM)});
        store.put(MUSIC, TRACK, "", new byte[][] {track()});
        byte[] ogg = encode();
        if (ogg == null) {
            System.out.println("sound: sox is missing, so no Vorbis sound is served");
        } else {
            store.put(SOUND_EFFECTS, VORBIS, "", new byte[][] {null, vorbis(ogg)});
        }
    }

    /** An Ogg Vorbis file of 1.5 s, mono at 22050 Hz, sweeping from 440 to 880 Hz; null without sox. */
    static byte[] encode() {
        try {
            Process sox = new ProcessBuilder("sox", "-n", "-r", "22050", "-c", "1", "-t", "ogg", "-",
                    "synth", "1.5", "sine", "440:880", "vol", "0.5").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] ogg = sox.getInputStream().readAllBytes();
            return sox.waitFor() == 0 ? ogg : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * The Vorbis sound as the client reads it (VorbisDecoder.parseSetup, parseHeader): i32 length
     * of the setup, the setup (the block sizes' byte of the identification header, then the setup
     * header after its type byte and "vorbis"), i32 sample rate, i32 sample count, i32 loop start
     * and end (0: no loop), i32 packet count, and the audio packets, each after its size as bytes
     * of 255 ended by one below 255.
     */
    public static byte[] vorbis(byte[] ogg) {
        List<byte[]> packets = new ArrayList<>();
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        long samples = 0;
        for (int page = 0; page + 27 <= ogg.length; ) {
            long granule = 0;
            for (int i = 7; i >= 0; i--) {
                granule = granule << 8 | ogg[page + 6 + i] & 0xff;
            }
            samples = Math.max(samples, granule);
            int segments = ogg[page + 26] & 0xff;
            int body = page + 27 + segments;
            for (int i = 0; i < segments; i++) {
                int size = ogg[page + 27 + i] & 0xff;
                packet.write(ogg, body, size);
                body += size;
                if (size < 255) {
                    packets.add(packet.toByteArray());
                    packet.reset();
                }
            }
            page = body;
        }
        byte[] identification = packets.get(0);
        byte[] setup = packets.get(2);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(setup.length - 7 + 1);
            out.write(identification[28]);
            out.write(setup, 7, setup.length - 7);
            out.writeInt(identification[12] & 0xff | (identification[13] & 0xff) << 8 | (identification[14] & 0xff) << 16
                    | (identification[15] & 0xff) << 24);
            out.writeInt((int) samples);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(packets.size() - 3);
            for (byte[] audio : packets.subList(3, packets.size())) {
                int size = audio.length;
                for (; size >= 255; size -= 255) {
                    out.write(255);
                }
                out.write(size);
                out.write(audio);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * One sine track of hz for ms at full amplitude, one voice, no filter; the nine other track
     * slots empty; looped over its whole length when loop is set.
     */
    public static byte[] effect(int hz, int ms, boolean loop) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            envelope(out, 2, hz, 0);       // pitch: sine; its mode byte marks the slot present
            envelope(out, 0, 0, 65535);    // amplitude
            out.write(new byte[3]);        // no vibrato, tremolo or filter envelopes
            out.write(new byte[] {100, 64, 0}); // voice: volume 100, detune 0 (smart 64), start 0
            out.write(new byte[] {0, 0, 100});  // end of voices, echo delay 0, echo mix 100
            out.writeShort(ms);            // length
            out.writeShort(0);             // offset
            out.write(0);                  // no filter
            out.write(new byte[9]);        // slots 1 to 9 empty
            out.writeShort(0);             // loop start and end, in ms
            out.writeShort(loop ? ms : 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** An envelope of mode from value to value, holding level over the whole track. */
    static void envelope(DataOutputStream out, int mode, int value, int level) throws IOException {
        out.write(mode);
        out.writeInt(value);
        out.writeInt(value);
        out.write(2);
        out.writeShort(0);
        out.writeShort(level);
        out.writeShort(65535);
        out.writeShort(level);
    }

    /** An area with one tile sound, no random sounds, and half-second fades in and out. */
    static byte[] area(int sound) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.write(1);
            out.writeShort(sound);
            out.write(0);
            out.writeShort(500);
            out.writeShort(0);
            out.writeShort(500);
            out.writeShort(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Eight piano notes up a scale, a quarter second each, as a standard MIDI file. */
    static byte[] track() {
        try {
            Sequence sequence = new Sequence(Sequence.PPQ, 480);
            Track track = sequence.createTrack();
            int[] scale = {60, 62, 64, 65, 67, 69, 71, 72};
            for (int i = 0; i < scale.length; i++) {
                track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_ON, 0, scale[i], 100), i * 240L));
                track.add(new MidiEvent(new ShortMessage(ShortMessage.NOTE_OFF, 0, scale[i], 0), i * 240L + 220));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            MidiSystem.write(sequence, 0, out);
            return out.toByteArray();
        } catch (InvalidMidiDataException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
