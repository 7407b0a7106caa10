package unnamed;

import java.util.Iterator;

/**
 * Finds the world view a player is in.
 */
public final class LocationLoader {

    private LocationLoader() {
    }

    /** The first view, in the store's order, that holds the player slot; else the root view. */
    public static WorldView findPlayerView(int playerIndex, WorldViewStore store, int guard) {
        Iterator iterator = store.iterator();
        while (iterator.hasNext()) {
            WorldView view = (WorldView) iterator.next();
            if (view.players.get(playerIndex) != null) {
                return view;
            }
        }
        return store.getRoot(-2046911196);
    }
}
