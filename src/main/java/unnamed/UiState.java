package unnamed;

/** Interface state that outlives a frame: the coordinate overlay in use, if any. */
public class UiState {
    static CoordinateOverlay overlay;

    /** The client resets: the overlay goes. */
    static void reset(int guard) {
        overlay = null;
    }
}
