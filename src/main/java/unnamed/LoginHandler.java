package unnamed;

/**
 * Keeps track of the login that the title screen runs: the game state it was started for (20 a
 * login, 40 a reconnect, 45 and 50 the later login screens) and when it started.
 */
public class LoginHandler {
    /** Game state the current login was started for; 0 when none runs. */
    int state;
    /** Time the login started, in milliseconds. */
    long startTime;

    /** A login screen state was entered: restart the login for it. */
    public void update(int state, int guard) {
        this.state = state;
        this.startTime = System.currentTimeMillis();
    }
}
