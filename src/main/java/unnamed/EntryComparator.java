package unnamed;

/**
 * Holds the height of the camera focal point (see SortHelper.focusX), stored times -1531990377
 * (read times -244666073).
 */
public class EntryComparator {
    static int focusY;

    EntryComparator() {
    }

    /**
     * Plays tracks (MidiTrack) in place of the queued music. The player has no fading, so the fade
     * timings are not applied; keep is whether the current track stays queued behind the new ones.
     */
    static void open(java.util.ArrayList tracks, int fadeOutDelay, int fadeOut, int fadeInDelay, int fadeIn, boolean keep, int guard) {
        java.util.ArrayList all = new java.util.ArrayList(tracks);
        if (keep) {
            synchronized (GlobalQueues.queue) {
                if (!GlobalQueues.queue.isEmpty() && GlobalQueues.queue.get(0) != null) {
                    MidiTrack current = (MidiTrack) GlobalQueues.queue.get(0);
                    all.add(new MidiTrack(current.archive, current.group, current.file, current.volume, current.loop));
                }
            }
        }
        MidiTrack.playAll(all);
    }
}
