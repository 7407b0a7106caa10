package unnamed;

/**
 * Builds the script event (DrawCommand) of an interface component: forWidget names the
 * component, the with methods set the handler arguments and the event's values, build makes the
 * event.
 */
public class LabelBuilder {
    final DrawCommand command = new DrawCommand();
    /** The op index of the event, stored times 605017651 (ModelGroup.setSlot). */
    int index;

    public static LabelBuilder forWidget(InterfaceComponent widget, int guard) {
        LabelBuilder builder = new LabelBuilder();
        builder.command.widget = widget;
        return builder;
    }

    /** The handler's argument list. */
    public LabelBuilder withArgs(Object[] args, byte guard) {
        this.command.args = args;
        return this;
    }

    public LabelBuilder withFlag(boolean mouseInput, int guard) {
        this.command.mouseInput = mouseInput;
        return this;
    }

    public LabelBuilder withX(int mouseX, int guard) {
        this.command.mouseX = mouseX;
        return this;
    }

    public static LabelBuilder withY(LabelBuilder builder, int mouseY, byte guard) {
        builder.command.mouseY = mouseY;
        return builder;
    }

    public static LabelBuilder withKey(LabelBuilder builder, int key, int guard) {
        builder.command.key = key;
        return builder;
    }

    public static LabelBuilder withValue(LabelBuilder builder, int value, byte guard) {
        builder.command.value = value;
        return builder;
    }

    /** The component a drag ended on. */
    public LabelBuilder withTarget(int targetId, int guard) {
        this.command.targetId = targetId;
        return this;
    }

    public DrawCommand build(byte guard) {
        return this.command;
    }

    /** Id given to a builder made by SceneDeltaReader.createRecord; stored times 487954235. */
    int id;
}
