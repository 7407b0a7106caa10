// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/** A point in a world view's scene, in local units (128 per tile). */
public final class LocalPoint {
    private final int x;
    private final int y;
    private final int worldView;

    public LocalPoint(int x, int y, int worldView) {
        this.x = x;
        this.y = y;
        this.worldView = worldView;
    }

    public LocalPoint(int x, int y, WorldView worldView) {
        this(x, y, worldView == null ? -1 : worldView.getId());
    }

    /** The centre of the world tile (x, y) in the view's scene. */
    public static LocalPoint fromWorld(WorldView worldView, int x, int y) {
        return new LocalPoint(((x - worldView.getBaseX()) << 7) + 64, ((y - worldView.getBaseY()) << 7) + 64, worldView);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWorldView() {
        return worldView;
    }
}
