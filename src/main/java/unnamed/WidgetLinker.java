package unnamed;

import java.util.Arrays;

/**
 * Makes room for a dynamic child at a slot of a layer before the child is stored there. The
 * layer's child array grows as needed. Without replace, a child already at the slot and those
 * after it move up one slot, and every index, owner link and owner range that points at or past
 * the slot moves with them; with replace, the child at the slot is simply overwritten.
 */
public class WidgetLinker {

    WidgetLinker() {
    }

    public static void link(InterfaceComponent parent, int childIndex, boolean replace, ScriptContext context, int guard) {
        InterfaceComponent[] children = parent.children;
        if (children == null) {
            parent.children = new InterfaceComponent[childIndex + 1];
            return;
        }
        if (childIndex >= children.length) {
            parent.children = Arrays.copyOf(children, childIndex + 1);
            return;
        }
        if (replace || children[childIndex] == null) {
            return;
        }
        InterfaceComponent[] moved = new InterfaceComponent[children.length + 1];
        System.arraycopy(children, 0, moved, 0, childIndex);
        System.arraycopy(children, childIndex, moved, childIndex + 1, children.length - childIndex);
        for (InterfaceComponent child : moved) {
            if (child == null) {
                continue;
            }
            int index = child.index * 1904804107;
            if (index >= childIndex) {
                child.index = (index + 1) * -114376029;
            }
            int owner = child.parentIndex * 1737846573;
            if (owner >= childIndex) {
                child.parentIndex = (owner + 1) * 742635685;
            }
            int start = child.childStart * -710700777;
            int end = child.childEnd * -1568784291;
            if (start <= end) {
                if (start >= childIndex) {
                    child.childStart = (start + 1) * 734705319;
                }
                if (end >= childIndex) {
                    child.childEnd = (end + 1) * -542927883;
                }
            }
        }
        parent.children = moved;
    }
}
