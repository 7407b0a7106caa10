package unnamed;

/**
 * Holder of relocated statics.
 */
public class TilePairAlt {

    /** The login screen's x, from ClientSetup.applyLoginState; stored times 1061264459. */
    static int baseX;
}
