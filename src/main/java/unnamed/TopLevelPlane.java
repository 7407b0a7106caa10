package unnamed;

/** The plane that a camera locked on the local player draws up to. */
public class TopLevelPlane {

    TopLevelPlane() {
    }

    /** The plane of the top-level view, the one the local player is on. */
    static int currentPlane(int guard) {
        return GameState.topLevelView.plane * 1013429613;
    }
}
