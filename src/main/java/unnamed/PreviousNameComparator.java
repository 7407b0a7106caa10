package unnamed;

/**
 * Orders friend, ignore and chat entries by previous name; entries without one come after those
 * that have one. Equal entries go to the chained comparator. Descending order swaps the operands.
 */
public class PreviousNameComparator extends AbstractComparator {
    final boolean ascending;

    public PreviousNameComparator(boolean ascending) {
        this.ascending = ascending;
    }

    int compareKeys(FriendEntry first, FriendEntry second) {
        if (first.key != null && second.key != null) {
            int result = this.ascending ? SanitizedText.compareValues(first.key, second.key, (byte) 4)
                    : SanitizedText.compareValues(second.key, first.key, (byte) 4);
            if (result != 0) {
                return result;
            }
        } else if (first.key != null) {
            return -1;
        } else if (second.key != null) {
            return 1;
        }
        return AbstractComparator.compareChained(this, first, second, 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareKeys((FriendEntry) first, (FriendEntry) second);
    }
}
