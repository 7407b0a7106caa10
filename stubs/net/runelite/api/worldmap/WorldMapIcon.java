// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

/** An icon on the world map. */
public interface WorldMapIcon {
    int getType();
    WorldPoint getCoordinate();
}
