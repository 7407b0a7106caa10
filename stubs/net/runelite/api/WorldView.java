// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A world view: a scene whose base (south-west) tile is at getBaseX, getBaseY in world coordinates. */
public interface WorldView {
    int getId();
    int getBaseX();
    int getBaseY();
}
