package unnamed;

import java.util.ArrayList;

/**
 * Starts music tracks from a script's list when the client is in its alternative list mode.
 */
public class MusicListPlayer {

    /**
     * Plays tracks (MidiTrack) in place of the queued music, dropping the track that played; the
     * player has no fading, so the fade timings are not applied.
     */
    static void render(ArrayList tracks, int fadeOutDelay, int fadeOut, int fadeInDelay, int fadeIn, int guard) {
        EntryComparator.open(tracks, fadeOutDelay, fadeOut, fadeInDelay, fadeIn, false, guard);
    }
}
