package unnamed;

/**
 * Orders friends so that those with the priority flag come first (last when descending). Entries
 * alike in this, and entries of lists that carry no such flag, go to the chained comparator.
 */
public class RlOrderComparator extends AbstractComparator {
    final boolean ascending;

    public RlOrderComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object first, Object second) {
        if (first instanceof RankedEntry && second instanceof RankedEntry) {
            boolean a = ((RankedEntry) first).priority;
            boolean b = ((RankedEntry) second).priority;
            if (a != b) {
                return a == this.ascending ? -1 : 1;
            }
        }
        return AbstractComparator.compareChained(this, (FriendEntry) first, (FriendEntry) second, 0);
    }
}
