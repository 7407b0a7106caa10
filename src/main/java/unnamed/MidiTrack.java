package unnamed;

import javax.sound.midi.Sequencer;

/**
 * A music track queued in GlobalQueues.queue, with the player that sounds it once it has
 * started (null before).
 */
public class MidiTrack {

    /** Plays the track's sequence on the machine's MIDI output. */
    static final class Player {
        final Sequencer sequencer;

        Player(Sequencer sequencer) {
            this.sequencer = sequencer;
        }

        /** Whether the sequence is still sounding. */
        boolean isPlaying(byte guard) {
            return this.sequencer.isOpen() && this.sequencer.isRunning();
        }
    }

    Player player;
}
