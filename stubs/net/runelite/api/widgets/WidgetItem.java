// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.widgets;

import java.awt.Rectangle;

/** An item drawn in a widget, handed to the overlay callbacks. */
public final class WidgetItem {
    private final int id;
    private final int quantity;
    private final Rectangle canvasBounds;
    private final Widget widget;
    private final Rectangle draggingCanvasBounds;

    public WidgetItem(int id, int quantity, Rectangle canvasBounds, Widget widget, Rectangle draggingCanvasBounds) {
        this.id = id;
        this.quantity = quantity;
        this.canvasBounds = canvasBounds;
        this.widget = widget;
        this.draggingCanvasBounds = draggingCanvasBounds;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public Rectangle getCanvasBounds() {
        return canvasBounds;
    }

    public Widget getWidget() {
        return widget;
    }

    /** Where the item is drawn while dragged, or null. */
    public Rectangle getDraggingCanvasBounds() {
        return draggingCanvasBounds;
    }
}
