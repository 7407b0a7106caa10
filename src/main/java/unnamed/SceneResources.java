package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources that belong to the loaded scene and live until the client state is reset.
 */
public class SceneResources {
    static final List<Object> resources = new ArrayList<>();

    SceneResources() {
    }

    /** Lets go of every scene resource. */
    static void release(byte guard) {
        resources.clear();
    }
}
