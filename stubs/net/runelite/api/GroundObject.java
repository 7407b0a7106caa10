// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An object on the ground of a tile. */
public interface GroundObject extends TileObject {
}
