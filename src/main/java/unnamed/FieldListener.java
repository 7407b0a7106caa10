package unnamed;

/**
 * Keeps a text-field component's text equal to what its field holds after each change.
 */
public class FieldListener {

    final InterfaceComponent widget;

    FieldListener(InterfaceComponent widget) {
        this.widget = widget;
    }

    /** The field's text changed. */
    void textChanged(TextField field) {
        this.widget.text = field.buffer.toText();
    }
}
