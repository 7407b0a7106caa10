package unnamed;

/**
 * Holds the friends chat the local player is in, null while in none.
 */
public class InterpolatorResolver {

    public static FriendsChat currentChat;

    /** The curve interpolator with the given id, or null when none has it. */
    public static Tier2 resolve(int id, byte guard) {
        Tier2[] all = {Tier2.ZERO, Tier2.ONE, Tier2.TWO, Tier2.THREE, Tier2.FOUR};
        for (Tier2 interpolator : all) {
            if (interpolator.index * INDEX_READ == id) {
                return interpolator;
            }
        }
        return null;
    }

    /** Read multiplier of Tier2.index. */
    static final int INDEX_READ = 1699405741;
}
