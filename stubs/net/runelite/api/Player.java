// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import java.awt.Shape;

/** A player in the scene. */
public interface Player extends Actor {
    int getDefaultOffset();
    boolean isFriendsChatMember();
    void setSkullIcon(int icon);
    Object getFrameState();
    int getCombatLevel();
    float getScale();
    int auxIndex();
    int readAuxIndex();
    int currentAuxIndex();
    int fetchAuxIndex();
    int getId();
    int getTeam();
    Object getPlayerComposition();
    Shape getConvexHull();
    HeadIcon getOverheadIcon();
    int getFootprintSize();
    boolean isClanMember();
    int getBaseOffset();
    int getSkullIcon();
    String getName();
    Object currentFrameState();
    Object getPendingFrameState();
    float getScaleFactor();
    boolean isFriend();
}
