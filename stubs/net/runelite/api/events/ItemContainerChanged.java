// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** An item container changed; the container is the client's own object. */
public final class ItemContainerChanged {
    private final int containerId;
    private final Object itemContainer;

    public ItemContainerChanged(int containerId, Object itemContainer) {
        this.containerId = containerId;
        this.itemContainer = itemContainer;
    }

    public int getContainerId() {
        return containerId;
    }

    public Object getItemContainer() {
        return itemContainer;
    }
}
