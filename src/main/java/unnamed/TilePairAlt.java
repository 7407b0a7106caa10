package unnamed;

/**
 * Holder of relocated statics.
 */
public class TilePairAlt {

    /** The login screen's x, from ClientSetup.applyLoginState; stored times 1061264459. */
    static int baseX;

    /** The group id of a packed file key (group in the high 16 bits). */
    static int lookup(int key, int guard) {
        return key >>> 16;
    }
}
