// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** An interface was closed. */
public final class WidgetClosed {
    private final int groupId;
    private final int modalMode;
    private final boolean unload;

    public WidgetClosed(int groupId, int modalMode, boolean unload) {
        this.groupId = groupId;
        this.modalMode = modalMode;
        this.unload = unload;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getModalMode() {
        return modalMode;
    }

    public boolean getUnload() {
        return unload;
    }
}
