package unnamed;

/**
 * Lays out what a layer component holds after it changed: the interface opened in it is sized
 * to the layer, the layers among its children are laid out in turn, and every scroll offset is
 * kept inside the content.
 */
public class ComponentLayout {

    /**
     * Lays out the contents of widget, a component of group. resized tells the opened
     * interfaces that their size may have changed.
     */
    public static void layout(InterfaceComponent[] group, InterfaceComponent widget, boolean resized, ClientState state, EntityLists lists, byte guard) {
        if (widget == null) {
            return;
        }
        clampScroll(widget);
        if (widget.type * -148762541 != 0) {
            return;
        }
        int id = widget.id * 1830693845;
        if (group != null) {
            for (InterfaceComponent child : group) {
                if (child != null && child != widget && child.parentId * -1345100447 == id && child.type * -148762541 == 0) {
                    layout(group, child, resized, state, lists, guard);
                }
            }
        }
        if (widget.children != null) {
            for (InterfaceComponent child : widget.children) {
                if (child != null && child.type * -148762541 == 0) {
                    layout(widget.children, child, resized, state, lists, guard);
                }
            }
        }
        if (widget.index * 1904804107 == -1) {
            SubInterface opened = (SubInterface) state.shortCache.get(id);
            if (opened != null) {
                BoundedCollisionMap.renderRegion(opened.id * -130465659, widget.width * 1518404257, widget.height * -499109713,
                        resized, state, lists, -1933578362);
            }
        }
    }

    /** Keeps scrollY within 0 and the part of the content that does not fit. */
    static void clampScroll(InterfaceComponent widget) {
        int visible = widget.height * -499109713;
        int content = widget.scrollHeight * -1721518921;
        int limit = Math.max(0, content - visible);
        int scroll = widget.scrollY * 691097547;
        if (scroll > limit || scroll < 0) {
            widget.scrollY = Math.max(0, Math.min(scroll, limit)) * -2119377437;
        }
    }
}
