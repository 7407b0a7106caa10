package unnamed;

/**
 * The owner that a SequenceKeyComparator is made for; the comparator keeps it but orders by the
 * items' keys alone.
 */
public class SortOwner {
    /**
     * Height above the ground of the fixed point that a scripted camera looks at (see
     * LookTarget.z); stored times 221224799 (read times 1040612511).
     */
    static int lookAtHeight;
}
