package unnamed;

/** Something whose values are found by key through an IntHashIndex. */
public class ValueSource {
    public IntHashIndex table;
}
