// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/** A player left the scene. */
public final class PlayerDespawned {
    private final Player player;

    public PlayerDespawned(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
