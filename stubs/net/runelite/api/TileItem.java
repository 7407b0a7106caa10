// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An item lying on a tile. */
public interface TileItem {
    int getVisibleTime();
    int getId();
    int getOwnership();
    int getQuantity();
    int getDespawnTime();
    void updateHighlight();
    boolean isPrivate();
}
