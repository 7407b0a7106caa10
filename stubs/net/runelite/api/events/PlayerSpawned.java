// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/** A player entered the scene. */
public final class PlayerSpawned {
    private final Player player;

    public PlayerSpawned(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
