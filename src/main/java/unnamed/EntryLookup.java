package unnamed;

public class EntryLookup {
    /**
     * Sorts keys from low to high (inclusive) in ascending order and moves the entries of values
     * with them.
     */
    public static void sortIntsByObjects(int[] keys, Object[] values, int low, int high, int guard) {
        if (low >= high) {
            return;
        }
        int middle = (low + high) >>> 1;
        int pivot = keys[middle];
        keys[middle] = keys[high];
        keys[high] = pivot;
        Object swap = values[middle];
        values[middle] = values[high];
        values[high] = swap;
        int store = low;
        for (int i = low; i < high; i++) {
            if (keys[i] < pivot) {
                int key = keys[i];
                keys[i] = keys[store];
                keys[store] = key;
                Object value = values[i];
                values[i] = values[store];
                values[store] = value;
                store++;
            }
        }
        keys[high] = keys[store];
        keys[store] = pivot;
        Object last = values[high];
        values[high] = values[store];
        values[store] = last;
        sortIntsByObjects(keys, values, low, store - 1, guard);
        sortIntsByObjects(keys, values, store + 1, high, guard);
    }

    /**
     * Draws sprite turned by angle (radians) and scaled by zoom/256 into the box (x, y, w, h), with
     * frame point (anchorX, anchorY) on the box centre.
     */
    public static void drawRotatedSprite(Sprite sprite, int x, int y, int w, int h, int anchorX, int anchorY, double angle, int zoom) {
        sprite.drawRotated(x, y, w, h, anchorX, anchorY, angle, zoom, 0, 0, null, null);
    }

    /** Frame groups already built, by group id. */
    static final SizedCache frameTables = new SizedCache(100);

    /**
     * The frames of group of the frame archive (archive 0; their headers are in archive 1), or null
     * while the group or its header is not loaded yet (it is asked for).
     */
    public static EntryTable load(int group, int guard) {
        synchronized (frameTables) {
            EntryTable table = (EntryTable) frameTables.get(group);
            if (table != null) {
                return table;
            }
            FileStore frames = client.archives[0];
            FileStore headers = client.archives[1];
            if (frames == null || headers == null || !frames.hasGroup(group, 0)) {
                return null;
            }
            int[] ids = FileStore.getFileIds(frames, group, 0);
            byte[] first = ids == null || ids.length == 0 ? null : frames.getFile(group, ids[0], 0);
            if (first == null || first.length < 2 || headers.getFile((first[0] & 255) << 8 | first[1] & 255, 0, 0) == null) {
                return null;
            }
            table = new EntryTable(frames, headers, group);
            frameTables.put(table, group);
            return table;
        }
    }
}
