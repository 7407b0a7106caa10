package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small cache of objects by long key that drops the least recently used entry once it holds
 * more than its capacity. Also holds the camera's x position in the scene.
 */
public class ObjectCache {
    /** Camera x in scene units, stored multiplied (read with -1706605685). */
    public static int cameraX;
    public static ObjectCache instance;

    final CacheMode mode;
    final LinkedHashMap<Long, Object> entries;

    public ObjectCache(final int capacity, CacheMode mode) {
        this.mode = mode;
        this.entries = new LinkedHashMap<Long, Object>(16, 0.75F, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
                return size() > capacity;
            }
        };
    }

    /** The object under key, or null; a hit makes it the most recently used. */
    public synchronized Object get(long key, int guard) {
        return entries.get(key);
    }

    public synchronized void put(long key, Object value, int guard) {
        entries.put(key, value);
    }

    public synchronized void clear() {
        entries.clear();
    }

    /** Stops every music track (MidiTrack) of the list and empties it. */
    static void release(java.util.List tracks, byte guard) {
        synchronized (tracks) {
            for (Object item : tracks) {
                if (item != null) {
                    ((MidiTrack) item).stop();
                }
            }
            tracks.clear();
        }
    }
}
