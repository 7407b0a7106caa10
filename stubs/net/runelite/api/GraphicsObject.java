// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/** A spot animation played at a point of the scene. */
public interface GraphicsObject {
    Object getAnimation();
    LocalPoint getLocation();
    int getZ();
    WorldView getWorldView();
    int getId();
    boolean finished();
    int getStartCycle();
    int getLevel();
    int getAnimationFrame();
    void setFinished(boolean finished);
}
