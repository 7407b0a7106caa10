// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.hooks;

import net.runelite.api.WorldView;

/** The host's renderer hooks. */
public interface DrawCallbacks {
    void despawnWorldView(WorldView worldView);
}
