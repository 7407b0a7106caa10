// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.worldmap;

import java.util.Collection;

/** A region of the world map. */
public interface WorldMapRegion {
    Collection<WorldMapIcon> getMapIcons();
}
