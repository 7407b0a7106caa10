// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.World;

/** The world list was loaded. */
public final class WorldListLoad {
    private final World[] worlds;

    public WorldListLoad(World[] worlds) {
        this.worlds = worlds;
    }

    public World[] getWorlds() {
        return worlds;
    }
}
