// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The software 3D rasterizer. */
public interface Rasterizer {
}
