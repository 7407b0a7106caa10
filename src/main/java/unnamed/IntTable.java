package unnamed;

/** A table of int values by index, which AngleLookup reads through. */
public interface IntTable {
    int get(int index, int guard);
}
