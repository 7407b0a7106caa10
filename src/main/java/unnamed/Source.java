package unnamed;

/**
 * A source of slots by id (ReferenceCache is one): getOrCreate gives the slot of an id, making it
 * on a miss; the lettered variants do the same without the check argument.
 */
public abstract class Source {

    protected abstract Slot getOrCreate(int id, int check);

    protected abstract Slot getOrCreateAl(int id);

    protected abstract Slot getOrCreateAp(int id);

    protected abstract Slot getOrCreateAs(int id);

    protected abstract Slot getOrCreateAx(int id);

    /** The display mode and settings archive the slots are made for. */
    final DisplayMode mode;
    final Archive settings;
    /** Number of ids, 0 to size - 1. */
    final int size;

    protected Source(DisplayMode mode, Archive settings, int size) {
        this.mode = mode;
        this.settings = settings;
        this.size = size;
    }
}
