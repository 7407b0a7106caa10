package unnamed;

/**
 * Orders friend and chat entries so that those on the client's own world come first (last when
 * descending); entries alike in this go to the chained comparator. Also removes dynamic
 * interface children.
 */
public class SameWorldComparator extends AbstractComparator {
    final boolean ascending;

    public SameWorldComparator(boolean ascending) {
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

    /**
     * Takes a dynamic child out of its layer (script op 101): the slot of parent's children that
     * holds child is emptied. A child not held there leaves the layer as it is.
     */
    static void copyFields(InterfaceComponent child, InterfaceComponent parent, int guard) {
        int index = child.index * 1904804107;
        if (parent != null && parent.children != null && index >= 0 && index < parent.children.length
                && parent.children[index] == child) {
            parent.children[index] = null;
        }
    }
}
