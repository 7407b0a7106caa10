package unnamed;

public class EntryLookup {
    /**
     * Sorts keys from low to high (inclusive) in ascending order and moves the entries of values
     * with them.
     */
    public static void sortIntsByObjects(int[] keys, Object[] values, int low, int high, int guard) {
        PairedSort.sort(keys, values, low, high);
    }

    /**
     * Draws sprite turned by angle (radians) and scaled by zoom/256 into the box (x, y, w, h), with
     * frame point (anchorX, anchorY) on the box centre.
     */
    public static void drawRotatedSprite(Sprite sprite, int x, int y, int w, int h, int anchorX, int anchorY, double angle, int zoom) {
        sprite.drawRotated(x, y, w, h, anchorX, anchorY, angle, zoom, 0, 0, null, null);
    }
}
