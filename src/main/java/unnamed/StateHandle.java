package unnamed;

/**
 * A handle on a value that can be put back to its initial state.
 */
public class StateHandle {

    Object value;

    /** Drops the value. */
    void reset() {
        this.value = null;
    }
}
