package unnamed;

/**
 * Runs a text-field component's submit handler (its link's alternate label) when enter submits
 * the field.
 */
public class FieldActionListener {

    final InterfaceComponent widget;

    FieldActionListener(InterfaceComponent widget) {
        this.widget = widget;
    }

    /** Enter submitted the field. */
    void submitted(TextField field) {
        WidgetLink link = this.widget.getLink(566698001);
        if (link == null || link.altLabel == null) {
            return;
        }
        DrawCommand command = LabelBuilder.forWidget(this.widget, -791909327).withArgs(link.altLabel, (byte) -4).build((byte) 55);
        EntityLists.addActiveStatic(client.entityLists, command, 1343799220);
    }
}
