// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An axis-aligned box: a centre and half-extents. */
public interface AABB {
    int getExtremeZ();
    int getCenterX();
    int getCenterY();
    int getExtremeX();
    int getCenterZ();
    int getExtremeY();
}
