package unnamed;

import java.util.ArrayList;

/**
 * The music system's shared lists: the archives that tracks come from, the tracks queued to
 * play, the changes waiting to be applied and the tracks kept for reuse.
 */
public class GlobalQueues {

    /** Archive that the music tracks are read from. */
    static FileStore primary;

    /** The further archives handed over with it by PixelRect.setSources. */
    static ArrayList queues;

    /** Music changes waiting to be applied; Code.hasPending reports music busy while any wait. */
    static final ArrayList pending = new ArrayList();

    /** Tracks queued to play (MidiTrack), the one playing first. */
    static final ArrayList queue = new ArrayList();

    /** Tracks loaded before, kept for reuse until the caches are cleared. */
    static final ArrayList entries = new ArrayList();

    /** Tracks started since the music system was last reset (BaseHandler.resetLogin). */
    static int count;
}
