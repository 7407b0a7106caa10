package unnamed;

/**
 * What a press on an interface component tells the game besides the component's own handlers:
 * the character design's buttons (ActionRecord.handleInput), else, when the server turned its
 * op 1 on (IF_SETEVENTS, bit 1), the component's packed id in an INTERFACE packet.
 */
final class ComponentInput {

    /** The components pressed in this walk, dropped when a layer above takes the press (EntityLists.resetEntries). */
    static final java.util.List<InterfaceComponent> pressed = new java.util.ArrayList<>();

    private ComponentInput() {
    }

    /** Sends the presses that the walk left standing (SceneRenderer.layoutWidget, after the walk). */
    static void send(ClientState state) {
        for (InterfaceComponent widget : pressed) {
            press(widget, state);
        }
        pressed.clear();
    }

    /** The pointer was pressed over widget (once per press, after the interface walk). */
    static void press(InterfaceComponent widget, ClientState state) {
        if (ActionRecord.handleInput(widget, -671673570)) {
            return;
        }
        if ((BitUtils2.getBits1To10(state.computeFlags(widget, (byte) -64)) & 1) != 0) {
            ComponentQueue.sendInterfaceMessage(widget.id * 1830693845, 0);
        }
    }
}
