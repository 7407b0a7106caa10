// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.widgets;

/** An interface component. */
public interface Widget {
    int getId();
    Widget[] getChildren();
    void setHidden(boolean hidden);
}
