// Stand-in for the game's update and login server: the sound effects, the area and the music track that it serves.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

/**
 * The sound data, made at start in the layouts that the client's decoders read: two synthesized
 * effects in the sound-effects archive (SoundEffect, Synth, Envelope), an area whose tile sound is
 * the second effect, looped (ArrayUtil, group 15 of the config archive), and a music track as a
 * standard MIDI file in the music archive (MidiTrack).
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

    private SoundContent() {
    }

    static void addTo(Store store) {
        store.put(SOUND_EFFECTS, EFFECT, "", new byte[][] {effect(880, 400, false)});
        store.put(SOUND_EFFECTS, HUM, "", new byte[][] {effect(220, 500, true)});
        store.put(CONFIGS, AREAS, "", new byte[][] {null, area(HUM)});
        store.put(MUSIC, TRACK, "", new byte[][] {track()});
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
