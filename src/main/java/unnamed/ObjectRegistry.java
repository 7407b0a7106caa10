package unnamed;

import java.util.List;

/** Clears the objects that the client keeps for a session. */
public class ObjectRegistry {

    ObjectRegistry() {
    }

    static void clearAll(List<Object> objects) {
        objects.clear();
    }
}
