package unnamed;

/**
 * The channel that an animation track drives, by its code: 1-9 are the nine channels of a bone
 * (rotation, translation and scale, each x, y, z), 10-15 the six of a secondary transform, 16 the
 * single channel of a one-value group; 0 drives nothing.
 */
public class TrackKey {

    public static final TrackKey DEFAULT;
    static final TrackKey[] VALUES = new TrackKey[17];

    static {
        for (int code = 0; code < VALUES.length; code++) {
            VALUES[code] = new TrackKey(code);
        }
        DEFAULT = VALUES[0];
    }

    final int id;

    TrackKey(int id) {
        this.id = id;
    }

    public static TrackKey[] values() {
        return VALUES.clone();
    }

    /** The column of key within its track row, or -1 for a key that drives nothing. */
    public static int indexOf(TrackKey key, short guard) {
        return AnimMaya.channelIndex(key.id);
    }
}
