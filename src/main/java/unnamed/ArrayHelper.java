package unnamed;

/** Looks members of the fixed value sets up by their number. */
public class ArrayHelper {

    ArrayHelper() {
    }

    /** The level in items whose number is id, or null. */
    public static StepLevel findById(StepLevel[] items, int id, int guard) {
        for (StepLevel item : items) {
            if (item.getValue(0) == id) {
                return item;
            }
        }
        return null;
    }

    /** The mode in items whose number is id, or null. */
    public static ModeType2 findById(ModeType2[] items, int id, int guard) {
        for (ModeType2 item : items) {
            if (item.getValue(0) == id) {
                return item;
            }
        }
        return null;
    }

    /** The track key in items with the given code, or null. */
    public static TrackKey lookup(TrackKey[] items, int id, int guard) {
        for (TrackKey item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
}
