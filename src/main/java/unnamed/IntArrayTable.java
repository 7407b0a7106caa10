package unnamed;

/** A table of int values by index; PriorityComparator.setArrayEntry writes into it. */
public class IntArrayTable {
    int[] entries;
}
