package unnamed;

/**
 * A script event of an interface component: the argument list of one of its handlers (the first
 * entry names the script, the rest are its arguments or placeholders the event fills in), the
 * component, and the pointer, key and drop-target values of the event. Made by LabelBuilder,
 * queued on EntityLists and run by Dispatcher.
 */
public class DrawCommand extends KeyedNode {
    public InterfaceComponent widget;
    public Object[] args;
    /** True for events raised by the mouse. */
    public boolean mouseInput;
    public int mouseX;
    public int mouseY;
    /** Key code, option index or list entry the event reports. */
    public int key;
    /** Second value the event reports (the value of a key-pair entry). */
    public int value;
    /** Id of the component a drag ended on, or -1. */
    public int targetId = -1;
    /** Set when the event's interface closed before it ran; the runner skips it. */
    public boolean cancelled;
    /** Script depth the handler runs at (one below the script that queued the event). */
    public int depth;

    public InterfaceComponent getWidget(byte guard) {
        return this.widget;
    }

    /** True for events raised by the mouse. */
    public boolean isAttached(int guard) {
        return this.mouseInput;
    }

    /** The handler argument list the event runs. */
    public Object[] getStage(byte guard) {
        return this.args;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
