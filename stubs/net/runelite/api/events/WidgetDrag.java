// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** A widget started being dragged. */
public final class WidgetDrag {
}
