package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The states that the client has registered for the running session, in registration order. A
 * client-state reset clears them and registers the default state again.
 */
public class StateRegistry {
    static final List<Object> states = new ArrayList<>();

    StateRegistry() {
    }

    /** Forgets every registered state. */
    static void clear(byte guard) {
        states.clear();
    }

    /** Adds state after the ones registered so far. */
    static void register(Object state, byte guard) {
        states.add(state);
    }
}
