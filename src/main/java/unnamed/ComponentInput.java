package unnamed;

/**
 * What a press on an interface component tells the game besides the component's own handlers:
 * the character design's buttons (ActionRecord.handleInput), else, when the server turned its
 * op 1 on (IF_SETEVENTS, bit 1), the component's packed id in an INTERFACE packet.
 */
final class ComponentInput {

    private ComponentInput() {
    }

    /** The pointer was pressed over widget (once per press, from the interface walk). */
    static void press(Widget2 widget, ClientState state) {
        if (ActionRecord.handleInput(widget, -671673570)) {
            return;
        }
        if ((BitUtils2.getBits1To10(state.computeFlags(widget, (byte) -64)) & 1) != 0) {
            ComponentQueue.sendInterfaceMessage(widget.id * 1830693845, 0);
        }
    }
}
