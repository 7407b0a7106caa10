package unnamed;

import java.util.Iterator;

/**
 * Finds the world view a player is in.
 */
public class ViewIndex {

    /** The first view, in the store's order, holding the player with this index; else the root view. */
    public static WorldView find(int playerIndex, WorldViewStore store, int guard) {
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
