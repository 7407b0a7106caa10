// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/** A player's appearance changed. */
public final class PlayerChanged {
    private final Player player;

    public PlayerChanged(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
