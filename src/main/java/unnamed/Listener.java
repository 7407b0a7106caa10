package unnamed;

/**
 * Holder of relocated statics.
 */
public class Listener {

    /** The login screen's level, from ClientSetup.applyLoginState; stored times 442837863. */
    static int baseY;

    /** Half-extent (z) of the view box that StringOpcode.setViewBounds sets; stored times 1218344811. */
    static int halfZ;

    /** The listener made active when the game state changes (GameState.setState). */
    static final Listener defaultListener = new Listener();
}
