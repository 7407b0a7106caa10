package unnamed;

/** Horizontal placement of a world-map icon or label against its point. */
public class AlignmentType {
    public static final AlignmentType LEFT = new AlignmentType(0);
    public static final AlignmentType CENTRE = new AlignmentType(1);
    public static final AlignmentType RIGHT = new AlignmentType(2);

    /** 0 left, 1 centre, 2 right; R 1139711183, W -446371281. */
    final int value;

    AlignmentType(int value) {
        this.value = value * -446371281;
    }

    /**
     * Queues script scriptId with arguments as an event of component (groupId, componentId),
     * whose item itemId becomes the event's value; the arguments follow the script id.
     */
    static void runScript(int groupId, int componentId, int itemId, int scriptId, Object[] arguments, int guard) {
        InterfaceComponent widget = InterfaceStore.getWidget(InterfaceHolder.widgets, groupId, componentId, -587181082);
        Object[] args = new Object[arguments.length + 1];
        args[0] = scriptId;
        System.arraycopy(arguments, 0, args, 1, arguments.length);
        DrawCommand command = LabelBuilder.forWidget(widget, 0).withArgs(args, (byte) 0).build((byte) 0);
        command.value = itemId;
        EntityLists.addActiveStatic(client.scriptQueue, command, 1120685696);
    }
}
