// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.widgets;

/** Widget ids: the interface in the high 16 bits, the component in the low 16. */
public final class WidgetUtil {
    private WidgetUtil() {
    }

    public static int componentToInterface(int componentId) {
        return componentId >>> 16;
    }
}
