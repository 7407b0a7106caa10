package unnamed;

/** Looks members of the fixed value sets up by their number. */
public class ArrayHelper {

    ArrayHelper() {
    }

    /**
     * The number of a member of a fixed value set. Each set answers it under its own accessor
     * name; the accessors a set does not override answer -1, so the first answer other than -1
     * is the number (and a number of -1 comes out as -1 either way).
     */
    static int idOf(Indexed item) {
        int[] answers = {item.getValue(0), item.getValueFor(0), item.getId(0), item.getScaled(0), item.getFlag(0),
                item.slotFor(0), item.getMaskC(0), item.weightAt(0)};
        for (int answer : answers) {
            if (answer != -1) {
                return answer;
            }
        }
        return -1;
    }

    /** The member of items whose number is id, or null. */
    public static <T extends Indexed> T findById(T[] items, int id, int guard) {
        for (T item : items) {
            if (item != null && idOf(item) == id) {
                return item;
            }
        }
        return null;
    }

    /** The member of items whose number is id, or null. */
    public static <T extends Indexed> T lookup(T[] items, int id, int guard) {
        return findById(items, id, guard);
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

    /**
     * Sets one volume of the sound system (Mode.handlerCache): kind 0 the music, 1 the area
     * sounds, 2 the sound effects; another kind changes nothing.
     */
    static void assign(int kind, int volume, int guard) {
        SoundVolumes volumes = Mode.handlerCache;
        if (kind == 0) {
            volumes.musicVolume = volume;
        } else if (kind == 1) {
            volumes.areaVolume = volume;
        } else if (kind == 2) {
            volumes.effectsVolume = volume;
        }
    }

    /** Near x of the view box that StringOpcode.setViewBounds sets; stored times 2147023999. */
    static int minX;
}
