// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.WorldView;

/** A world view was unloaded. */
public final class WorldViewUnloaded {
    private final WorldView worldView;

    public WorldViewUnloaded(WorldView worldView) {
        this.worldView = worldView;
    }

    public WorldView getWorldView() {
        return worldView;
    }
}
