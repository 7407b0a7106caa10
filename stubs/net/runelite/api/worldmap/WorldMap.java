// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.worldmap;

/** The world map interface. */
public interface WorldMap {
    float getWorldMapZoom();
    Object getWorldMapData();
    WorldMapRenderer getWorldMapRenderer();
}
