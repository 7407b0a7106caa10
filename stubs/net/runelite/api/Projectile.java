// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/** A projectile flying between two points. */
public interface Projectile {
    int getEndHeight();
    int getY1();
    int getEndCycle();
    double getZ();
    double getX();
    int getX1();
    int getSourceLevel();
    int getTargetLevel();
    int getStartCycle();
    int getOrientation();
    int getFloor();
    int getHeight();
    WorldPoint getTargetPoint();
    int getRemainingCycles();
    int getAnimationFrame();
    void setEndCycle(int cycle);
    LocalPoint getTarget();
    WorldPoint getSourcePoint();
    int getSlope();
    int getStartPos();
    Actor getTargetActor();
    Animation getAnimation();
    int getId();
    Actor getSourceActor();
    int getStartHeight();
    double getY();
}
