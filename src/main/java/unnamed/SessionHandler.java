package unnamed;

/**
 * State of one stay in the game world (game state 30), cleared when the game leaves that state.
 */
public class SessionHandler {
    /** Ends the stay: the map flag, the open menu, the sounds and the text field that has the keys belong to it. */
    public void reset(int guard) {
        client.instance.inputHandler.assignTarget(null);
        client.flagX = 0;
        client.flagY = 0;
        client.menuOpen = false;
        SoundSystem.reset();
    }
}
