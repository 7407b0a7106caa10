package unnamed;

import java.util.Iterator;

/**
 * Puts a synced colour tint on the players of the top-level view.
 */
public class PlayerTint {

    /**
     * Tints the local player (localOnly) or every player of the top-level view with tint from this
     * cycle on; an amount of 0 removes the tint. colour and amount are the values tint was set from.
     */
    static void apply(ColorTint tint, int colour, int amount, boolean localOnly, byte guard) {
        int start = amount <= 0 ? -1 : client.cycle * -697530639;
        int end = amount <= 0 ? -1 : Integer.MAX_VALUE;
        if (localOnly || GameState.topLevelView == null) {
            ClientPlayer player = client.localPlayer();
            if (player != null) {
                player.setOrigin(start, end, tint, 0);
            }
            return;
        }
        for (Iterator it = GameState.topLevelView.players.iterator(); it.hasNext();) {
            Object value = it.next();
            if (value instanceof ClientPlayer) {
                ((ClientPlayer) value).setOrigin(start, end, tint, 0);
            }
        }
    }
}
