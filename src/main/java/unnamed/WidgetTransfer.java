package unnamed;

/**
 * Records that a component owns the dynamic child at a given slot of its layer: the owner's child
 * range [childStart, childEnd] is widened to cover the slot. Owned children are found by scanning
 * that range for children whose parentIndex is the owner's index.
 */
public class WidgetTransfer {

    WidgetTransfer() {
    }

    public static void transfer(InterfaceComponent owner, int childIndex, byte guard) {
        if (owner == null) {
            return;
        }
        int start = owner.childStart * -710700777;
        int end = owner.childEnd * -1568784291;
        if (start > end) {
            start = childIndex;
            end = childIndex;
        } else {
            start = Math.min(start, childIndex);
            end = Math.max(end, childIndex);
        }
        owner.childStart = start * 734705319;
        owner.childEnd = end * -542927883;
    }
}
