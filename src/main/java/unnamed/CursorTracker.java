package unnamed;

/**
 * The mouse state that one interface pass works with. SceneRenderer copies it from FocusHandler
 * once per frame through update, so every component of the pass sees the same pointer, buttons,
 * press position and wheel rotation. Buttons are 1 (left), 2 (right), 4 (middle), 0 for none.
 */
public class CursorTracker {
    int heldButton;
    int mouseX;
    int mouseY;
    int pressButton;
    int pressX;
    int pressY;
    int scrollRotation;

    /**
     * Takes this frame's state: the held button, the pointer, the button and position of a press
     * made this frame (button 0 when none) and the wheel rotation.
     */
    public static void update(CursorTracker tracker, int heldButton, int mouseX, int mouseY, int pressButton, int pressX, int pressY,
            int scrollRotation, byte guard) {
        tracker.heldButton = heldButton;
        tracker.mouseX = mouseX;
        tracker.mouseY = mouseY;
        tracker.pressButton = pressButton;
        tracker.pressX = pressX;
        tracker.pressY = pressY;
        tracker.scrollRotation = scrollRotation;
    }

    public int getX(int guard) {
        return this.mouseX;
    }

    public int getY(byte guard) {
        return this.mouseY;
    }

    /** The button pressed this frame, 0 when none. */
    public int getState(short guard) {
        return this.pressButton;
    }

    /** Where the press of this frame happened. */
    public static int xOf(CursorTracker tracker, byte guard) {
        return tracker.pressX;
    }

    public int getOffsetY(int guard) {
        return this.pressY;
    }

    /** The button held down now. */
    public static int getPressedButton(CursorTracker tracker, int guard) {
        return tracker.heldButton;
    }

    public int getScrollRotation(int guard) {
        return this.scrollRotation;
    }

    /** Switches the login screen to mode (Settings.state). */
    public static void track(int mode, int guard) {
        Settings.state = mode * -1493092753;
    }
}
