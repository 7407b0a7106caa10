package unnamed;

/** Media (a stream being fetched or played) held for the session; a client-state reset drops it. */
public class MediaState {
    static Object current;

    MediaState() {
    }

    static void reset(byte guard) {
        current = null;
    }
}
