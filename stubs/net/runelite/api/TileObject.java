// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/** An object placed on a scene tile. */
public interface TileObject {
    Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);
    int getZ();
    int getX();
    Object getRenderable();
    boolean isOpShown(int index);
    int getPlane();
    String getOpOverride(int index);
    Shape getConvexHull();
    int getY();
    WorldView getWorldView();
    LocalPoint getLocalLocation();
    int getId();
    Point getCanvasLocation();
    long getHash();
    WorldPoint getWorldLocation();
    Shape getClickbox();
    Point getCanvasLocation(int zOffset);
    int getConfig();
    Polygon getCanvasTilePoly();
    Point getMinimapLocation();
}
