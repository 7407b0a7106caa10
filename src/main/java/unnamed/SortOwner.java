package unnamed;

/**
 * The owner that a SequenceKeyComparator is made for; the comparator keeps it but orders by the
 * items' keys alone.
 */
public class SortOwner {
}
