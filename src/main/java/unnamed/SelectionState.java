package unnamed;

/** The interface component that is selected, or null; a client-state reset clears it. */
public class SelectionState {
    static InterfaceComponent selected;

    SelectionState() {
    }
}
