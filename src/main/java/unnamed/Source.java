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
}
