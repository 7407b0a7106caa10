package unnamed;

/** A set of character predicates, one per slot. */
public class PredicateSet {
    public CharPredicates[] elements;
}
