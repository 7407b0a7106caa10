// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.TileItem;

/** The quantity of a ground item changed; the tile is the client's own object. */
public final class ItemQuantityChanged {
    private final TileItem item;
    private final Object tile;
    private final int oldQuantity;
    private final int newQuantity;

    public ItemQuantityChanged(TileItem item, Object tile, int oldQuantity, int newQuantity) {
        this.item = item;
        this.tile = tile;
        this.oldQuantity = oldQuantity;
        this.newQuantity = newQuantity;
    }

    public TileItem getItem() {
        return item;
    }

    public Object getTile() {
        return tile;
    }

    public int getOldQuantity() {
        return oldQuantity;
    }

    public int getNewQuantity() {
        return newQuantity;
    }
}
