package unnamed;

/**
 * Orders friend and chat entries so that those on the client's own world come first (last when
 * descending); entries alike in this go to the chained comparator.
 */
public class VectorMath extends AbstractComparator {
    final boolean ascending;

    public VectorMath(boolean ascending) {
        this.ascending = ascending;
    }

    int compareWorlds(Node first, Node second) {
        int current = client.currentWorld * 184087319;
        boolean firstHere = first.world * -558682177 == current;
        boolean secondHere = second.world * -558682177 == current;
        if (firstHere != secondHere) {
            return firstHere == this.ascending ? -1 : 1;
        }
        return AbstractComparator.compareChained(this, first, second, 0);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareWorlds((Node) first, (Node) second);
    }
}
