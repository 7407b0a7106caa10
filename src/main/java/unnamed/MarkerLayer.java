package unnamed;

/**
 * Where the interface pass (SceneRenderer) sends its results: script events to run later or at
 * once, text-field focus, redraws, drag ends, and the entries of the right-click menu. The client
 * implements it.
 */
public interface MarkerLayer {
    /** Queues a script event to run after the pass. */
    void enqueue(DrawCommand command, byte guard);

    /** Runs a script event now. */
    void execute(DrawCommand command, byte guard);

    /** Gives the text field of the component the keyboard focus; null takes it away. */
    void setFocus(InterfaceComponent widget, int guard);

    /** Marks the component for redrawing. */
    void invalidate(InterfaceComponent widget, byte guard);

    /** A drag of the component ended over the component with the given id. */
    void handleDrop(InterfaceComponent dragged, int targetId, byte guard);

    /** A press ended without a drag: acts as a click at the screen point. */
    void handleClick(int x, int y, byte guard);

    /** Draws a marker of the colour at the screen point. */
    void addMarker(int x, int y, int colour);

    /** Removes every menu entry, as a component that takes all clicks is under the pointer. */
    void flush(short guard);

    /** Adds the menu entries of the scene under the pointer, the view starting at left, top. */
    void addBox(int mouseX, int mouseY, int left, int top, int guard);

    /** Adds the menu entries of the component under the pointer. */
    void queueWidget(InterfaceComponent widget, int guard);

    /** Runs a menu action at once, as a bound key of the component fired it. */
    void addText(int action, int widgetId, int index, int itemId, String target, int guard);

    /** Starts a target selection. */
    void beginLabels(int guard);

    /** Selects the component as the source of the target selection started by beginLabels. */
    void addLabel(int widgetId, int index, int targetMask, int itemId, String name, String label, byte guard);

    /** Ends any target selection. */
    void clearTarget(short guard);
}
