package unnamed;

/** Sets the component that a script's primary or secondary component opcodes work on. */
public class WidgetSelector {

    WidgetSelector() {
    }

    public static void setSelection(InterfaceComponent widget, boolean primary, int guard) {
        if (primary) {
            PlayerDefinitionPool.selected = widget;
        } else {
            KeyBuffer.keyHandler = widget;
        }
    }
}
