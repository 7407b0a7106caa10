package unnamed;

public class ValueCaller {
    /**
     * While set, the menu lists no op of a character's definition, unless ops are shown numbered
     * (client.restricted). Nothing in the client sets it.
     */
    static boolean skipChecks;

    /**
     * Sorts keys from low to high (inclusive) in ascending order and moves the entries of values
     * with them.
     */
    public static void sortStringsByObjects(String[] keys, Object[] values, int low, int high, int guard) {
        PairedSort.sort(keys, values, low, high);
    }
}
