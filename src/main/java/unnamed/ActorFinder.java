package unnamed;

import java.util.Iterator;

/** Finds an NPC by its index among all world views. */
public class ActorFinder {
    /** The NPC of the first view that has one at index, or null. */
    public static BaseActor find(int index, WorldViewStore views, int guard) {
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            WorldView view = (WorldView) iterator.next();
            Object npc = view.npcs.get(index);
            if (npc != null) {
                return (BaseActor) npc;
            }
        }
        return null;
    }
}
