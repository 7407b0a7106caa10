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
}
