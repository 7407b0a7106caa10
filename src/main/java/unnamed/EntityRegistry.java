package unnamed;

import java.util.List;

/**
 * Clears the engine parts that the client keeps for a session. Entities stay in the list, since
 * the reset then calls Entity.reset on each of them; everything else is dropped.
 */
public class EntityRegistry {

    EntityRegistry() {
    }

    static void clearAll(List<Object> entities, int guard) {
        entities.removeIf(part -> !(part instanceof Entity));
    }
}
