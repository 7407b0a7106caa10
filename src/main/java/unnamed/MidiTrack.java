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

    /** Where the track's MIDI data lies: archive, group and file. */
    FileStore archive;
    int group;
    int file;
    /** Volume 0-255 to play at. */
    int volume;
    /** Whether the track starts over when it ends. */
    boolean loop;

    MidiTrack(FileStore archive, int group, int file, int volume, boolean loop) {
        this.archive = archive;
        this.group = group;
        this.file = file;
        this.volume = volume;
        this.loop = loop;
    }

    /** The music volume of the sound system (Mode.handlerCache, from the settings), 0-255. */
    static int musicVolume(int guard) {
        return Mode.handlerCache.getStatus((byte) 0);
    }

    /** Whether the track of group id is the one queued first (the one playing). */
    static boolean isQueued(int group, short guard) {
        synchronized (GlobalQueues.queue) {
            if (GlobalQueues.queue.isEmpty()) {
                return false;
            }
            MidiTrack first = (MidiTrack) GlobalQueues.queue.get(0);
            return first != null && first.group == group;
        }
    }

    /**
     * Starts the track on the machine's default sequencer: its data is read as a standard MIDI file
     * and played at the track's volume. Returns false while the data is not loaded or when there is
     * no MIDI output.
     */
    boolean start() {
        if (this.archive == null) {
            return false;
        }
        byte[] data = this.archive.getFile(this.group, this.file, 0);
        if (data == null) {
            return false;
        }
        Sequencer sequencer = null;
        try {
            sequencer = javax.sound.midi.MidiSystem.getSequencer(true);
            sequencer.open();
            sequencer.setSequence(new java.io.ByteArrayInputStream(data));
            if (this.loop) {
                sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
            }
            sequencer.start();
            this.player = new Player(sequencer);
            GlobalQueues.count++;
            CacheLookup.update(this.volume, 0, 0);
            return true;
        } catch (javax.sound.midi.MidiUnavailableException | javax.sound.midi.InvalidMidiDataException | java.io.IOException e) {
            if (sequencer != null) {
                sequencer.close();
            }
            return false;
        }
    }

    /** Stops the track and lets its sequencer go. */
    void stop() {
        if (this.player != null) {
            this.player.sequencer.stop();
            this.player.sequencer.close();
            this.player = null;
        }
    }

    /** Stops the queued tracks and queues tracks in their place, starting the first. */
    static void playAll(java.util.List tracks) {
        synchronized (GlobalQueues.queue) {
            for (Object item : GlobalQueues.queue) {
                if (item != null) {
                    ((MidiTrack) item).stop();
                }
            }
            GlobalQueues.queue.clear();
            GlobalQueues.queue.addAll(tracks);
            if (!GlobalQueues.queue.isEmpty()) {
                ((MidiTrack) GlobalQueues.queue.get(0)).start();
            }
        }
    }
}
