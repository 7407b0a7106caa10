package unnamed;

/**
 * The drag state of the interfaces: the component pressed (draggedWidget) with the layer it may
 * move inside (containerWidget), where the press fell on it, and where both were drawn this
 * frame. The interface walk registers each component it reaches, so the positions and the drop
 * target (the component under the pointer) are those of the current frame. Int fields are
 * stored multiplied.
 */
public class WidgetDragState {
    public InterfaceComponent draggedWidget;
    public InterfaceComponent containerWidget;
    /** Pointer minus the dragged component's origin at the press. */
    public int pressX;
    public int pressY;
    /** Where the container was drawn this frame. */
    public int containerX;
    public int containerY;
    /** Where the dragged component was drawn this frame. */
    public int startX;
    public int startY;
    /** Frames since the press. */
    public int dragCycles;
    /** The dragged component was reached this frame. */
    public boolean dragPending;
    /** The container was reached this frame. */
    public boolean dragHeld;
    /** The pointer left the dead zone, so the press became a drag. */
    boolean started;
    /** The component under the pointer that a drop would land on, or null. */
    InterfaceComponent dropTarget;

    /** Starts a press on dragged, which may move inside container. */
    public void add(InterfaceComponent dragged, InterfaceComponent container, int offsetX, int offsetY, int guard) {
        this.draggedWidget = dragged;
        this.containerWidget = container;
        this.pressX = offsetX * -1953044171;
        this.pressY = offsetY * 2077424443;
        this.dragCycles = 0;
        this.started = false;
        this.dropTarget = null;
    }

    /** True while a component is pressed. */
    public boolean isActive(int guard) {
        return this.draggedWidget != null;
    }

    /** Counts one more frame of the press. */
    public void update(short guard) {
        this.dragCycles += -1010361123;
    }

    public InterfaceComponent getDraggedWidget(int guard) {
        return this.draggedWidget;
    }

    public InterfaceComponent getAnchorWidget(int guard) {
        return this.containerWidget;
    }

    public int getOffsetX(byte guard) {
        return this.pressX * -416227043;
    }

    public static int getOffsetY(WidgetDragState lookup, int guard) {
        return lookup.pressY * 1787045363;
    }

    /** True when the dragged component was drawn this frame. */
    public boolean isBounded(int guard) {
        return this.dragPending;
    }

    /** True when the container was drawn this frame. */
    public boolean hasAnchor(byte guard) {
        return this.dragHeld;
    }

    public int getAnchorX(int guard) {
        return this.containerX * 1763482155;
    }

    public int getAnchorY(int guard) {
        return this.containerY * 1396691073;
    }

    public int getStartX(byte guard) {
        return this.startX * -974193073;
    }

    public int getStartY(int guard) {
        return this.startY * 1495555251;
    }

    public int getHeldTicks(int guard) {
        return this.dragCycles * 1111399285;
    }

    /** The press became a drag. */
    public static void beginDrag(WidgetDragState lookup, int guard) {
        lookup.started = true;
    }

    public boolean hasStartedDragging(int guard) {
        return this.started;
    }

    /** Id of the component a drop would land on, or -1. */
    public static int getTargetId(WidgetDragState lookup, byte guard) {
        return lookup.dropTarget == null ? -1 : lookup.dropTarget.getId();
    }

    /** Ends the press. */
    public void release(int guard) {
        this.draggedWidget = null;
        this.containerWidget = null;
        this.started = false;
        this.dropTarget = null;
    }

    /** Forgets the positions and the drop target of the frame; the walk registers them again. */
    public void reset(int guard) {
        this.dragPending = false;
        this.dragHeld = false;
        this.dropTarget = null;
    }

    public static void reset(WidgetDragState lookup, int guard) {
        lookup.reset(guard);
    }

    /** Records where the walk drew the component, if it is the dragged one or its container. */
    public static void register(WidgetDragState lookup, InterfaceComponent widget, int x, int y, int guard) {
        if (widget == lookup.draggedWidget) {
            lookup.startX = x * -1304733521;
            lookup.startY = y * 1344385659;
            lookup.dragPending = true;
        }
        if (widget == lookup.containerWidget) {
            lookup.containerX = x * -1428859773;
            lookup.containerY = y * -1452249215;
            lookup.dragHeld = true;
        }
    }

    public void placeEntry(InterfaceComponent widget, int x, int y, byte guard) {
        register(this, widget, x, y, -541703592);
    }

    /** The component is under the pointer during a drag and accepts drops. */
    public void refreshEntry(InterfaceComponent widget, int guard) {
        this.dropTarget = widget;
    }
}
