// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.worldmap.WorldMap;

/** The client as the host sees it. */
public interface Client {
    Callbacks getCallbacks();
    int[] getSkillExperiences();
    int[] getBoostedSkillLevels();
    int[] getRealSkillLevels();
    GrandExchangeOffer[] getGrandExchangeOffers();
    int getOculusOrbState();
    MenuEntry[] getMenuEntries();
    void setMenuEntries(MenuEntry[] entries);
    Object getItemContainers();
    boolean isGpu();
    int getGameCycle();
    Widget getDraggedWidget();
    Widget getWidget(int id);
    World[] getWorldList();
    boolean isMenuOpen();
    WorldMap getWorldMap();
    FriendContainer getFriendContainer();
    NameableContainer getIgnoreContainer();
    FriendsChatManager getFriendsChatManager();
    int getViewportXOffset();
    int getViewportYOffset();
    int getViewportWidth();
    int getViewportHeight();
    /** Camera position in local units; z is height, negative upwards. */
    int getCameraX();
    int getCameraY();
    int getCameraZ();
    /** Camera pitch and yaw in 2048ths of a turn. */
    int getCameraPitch();
    int getCameraYaw();
    /** Projection scale: screen pixels = scale * distance / depth. */
    int getScale();
    /** Ground heights of the top-level scene: [plane][sceneX][sceneY], one per tile corner. */
    int[][][] getTileHeights();
    /** The plane the local player is on. */
    int getPlane();
    Player getLocalPlayer();
    /** Minimap rotation in 2048ths of a turn. */
    int getMapAngle();
    /** Canvas point at the minimap's centre, or null when no minimap is drawn. */
    Point getMinimapCenter();
    /** The client's saved settings. */
    Preferences getPreferences();
}
