package unnamed;

/**
 * The handlers of a text-field component and the field they belong to: label runs when the
 * field gains or loses the keyboard focus, altLabel when enter submits it.
 */
public class WidgetLink {
    public Object[] label;
    public Object[] altLabel;
    public TextField linkState;

    public WidgetLink(TextField field) {
        this.linkState = field;
    }
}
