package unnamed;

/**
 * Keeps a text-field component's text equal to what its field holds after each change.
 */
public class FieldListener {

    final Widget2 widget;

    FieldListener(Widget2 widget) {
        this.widget = widget;
    }

    /** The field's text changed. */
    void textChanged(TextField field) {
        this.widget.text = field.buffer.toText();
    }
}
