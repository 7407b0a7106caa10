// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/** A tile in world coordinates. */
public final class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    /** The world tile of a scene tile of the view. */
    public static WorldPoint fromScene(WorldView worldView, int x, int y, int plane) {
        return new WorldPoint(worldView.getBaseX() + x, worldView.getBaseY() + y, plane);
    }

    /** The world tile holding a local point of the view. */
    public static WorldPoint fromLocal(WorldView worldView, int x, int y, int plane) {
        return fromScene(worldView, x >> 7, y >> 7, plane);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }
}
