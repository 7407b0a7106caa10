package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Resources loaded by name during a session; a client-state reset forgets them all. */
public class ResourceState {
    static final Map<String, Object> loaded = new HashMap<>();

    ResourceState() {
    }

    static void reset(int guard) {
        loaded.clear();
    }
}
