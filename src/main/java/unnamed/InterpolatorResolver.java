package unnamed;

/**
 * Holds the friends chat the local player is in, null while in none.
 */
public class InterpolatorResolver {

    public static FriendsChat currentChat;

    /** The curve interpolator with the given id, or null when none has it. */
    public static CurveInterpolator resolve(int id, byte guard) {
        CurveInterpolator[] all = {CurveInterpolator.ZERO, CurveInterpolator.ONE, CurveInterpolator.TWO, CurveInterpolator.THREE, CurveInterpolator.FOUR};
        for (CurveInterpolator interpolator : all) {
            if (interpolator.index * INDEX_READ == id) {
                return interpolator;
            }
        }
        return null;
    }

    /** Read multiplier of CurveInterpolator.index. */
    static final int INDEX_READ = 1699405741;
}
