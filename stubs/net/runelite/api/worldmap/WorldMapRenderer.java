// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.worldmap;

/** Draws the world map from its regions. */
public interface WorldMapRenderer {
    boolean isLoaded();
    WorldMapRegion[][] getMapRegions();
}
