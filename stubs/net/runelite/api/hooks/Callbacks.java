// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.util.List;
import net.runelite.api.MainBufferProvider;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

/** The host's hooks: event delivery and the drawing passes. */
public interface Callbacks {
    void post(Object event);
    void postDeferred(Object event);
    void draw(MainBufferProvider provider, Graphics graphics, int x, int y);
    void drawInterface(int interfaceId, List<WidgetItem> items);
    void drawLayer(Widget layer, List<WidgetItem> items);
}
