package unnamed;

/**
 * State of one stay in the game world (game state 30); cleared when the game leaves that state.
 */
public class SessionHandler {
    /** Engine cycle at which the stay began. */
    int startCycle;
    /** The stay is running. */
    boolean active;

    /** Starts a stay at the current cycle. */
    public void begin() {
        startCycle = client.cycle * -697530639;
        active = true;
    }

    /** Ends the stay: the map flag and the open menu belong to it. */
    public void reset(int guard) {
        active = false;
        client.flagX = 0;
        client.flagY = 0;
        client.menuOpen = false;
    }
}
