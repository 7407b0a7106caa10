package unnamed;

/**
 * The client-side queries that the interface code (SceneRenderer, WidgetDrawer) makes while it
 * walks and draws components. The client implements it and hands it to both.
 */
public interface InterfaceHost {
    /** True while the right-click menu is open; the walk then adds no menu entries. */
    boolean isFlagSet(byte guard);

    /** True while the scene view takes no pointer input. */
    boolean isLocked(int guard);

    /** True when the middle button moves the camera, so button 4 does not act on components. */
    boolean isEnabled(int guard);

    /** Above zero, a drag that ends without moving leaves a marker where it started. */
    int count(byte guard);

    /** The value a component's condition index reads (a skill level, a variable, an item count). */
    int getConditionValue(InterfaceComponent widget, int index, int guard);

    int getFps(int guard);

    /** The camera angle the minimap is drawn at, 0..2047. */
    int getMapAngle(int guard);

    /** The minimap state: 0 shown, 1 hidden, 2 hidden and not clickable. */
    int getToggleState(int guard);

    boolean isLowMemory(int guard);

    /** True when the minimap is drawn through its mask sprite. */
    boolean isMaskedSpriteMode(int guard);
}
