package unnamed;

/**
 * Holder of relocated statics.
 */
public class Listener {

    /** The login screen's level, from ClientSetup.applyLoginState; stored times 442837863. */
    static int baseY;
}
