package unnamed;

/**
 * Lays the open interfaces out again after the screen mode changed the canvas size.
 */
public class ScreenLayout {

    /** Lays the root interface of InterfaceHolder.widgets out at the canvas's size. */
    static void refresh(byte guard) {
        ClientState state = InterfaceHolder.widgets;
        if (state == null || FocusTarget.canvas == null) {
            return;
        }
        BoundedCollisionMap.renderRegion(state.seed * 1026226229, FocusTarget.canvas.getWidth(), FocusTarget.canvas.getHeight(),
                true, state, client.entityLists, -1933578362);
    }
}
