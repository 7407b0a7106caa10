package unnamed;

/** The world view that the last completed scene load built. */
public class SceneRegistry {

    static WorldView currentView;

    SceneRegistry() {
    }
}
