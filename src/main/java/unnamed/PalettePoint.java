/*
 * Route destination that matches one exact position: its matchers ignore the first argument and
 * the filter, and return true when the second and third arguments equal the stored x and y after
 * their multipliers. Two static checks sit beside it: whether a sequence's link has a target, and
 * whether a character falls in a Latin-1 style printable set.
 */
package unnamed;

public class PalettePoint extends RouteDestination {

    static final int DEFAULT_TYPE = 1;

    public static boolean hasLinkTarget(Sequence sequence) {
        return sequence.link.target != null;
    }

    @Override
    protected boolean matches(int first, int second, int third, Filter filter) {
        return second == -637981837 * this.x && third == -464095927 * this.y;
    }

    @Override
    protected boolean matchesChecked(int first, int second, int third, Filter filter, int fourth) {
        // Same comparison as matches, except that once x matches, a fourth argument of 1074926016
        // throws before y is checked.
        try {
            if (second == -637981837 * this.x) {
                if (fourth == 1074926016) {
                    throw new IllegalStateException();
                }
                if (third == -464095927 * this.y) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bq.ag(" + ')');
        }
    }

    @Override
    protected boolean matchesExact(int first, int second, int third, Filter filter) {
        return second == -637981837 * this.x && third == -464095927 * this.y;
    }

    PalettePoint() {}

    /**
     * Returns true for ' ' through '~', for U+00A0 through U+00FF (so 'é' passes and U+0100
     * fails), and for the euro sign, Œ, œ, em dash and Ÿ; any other character gives false. Checked
     * path by path, any nonzero flag throws IllegalStateException whatever the character.
     */
    public static boolean isLatinPrintable(char ch, byte flag) {
        try {
            if (ch >= ' ') {
                if (flag != 0) {
                    throw new IllegalStateException();
                }
                if (ch <= '~') {
                    if (flag != 0) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
            }
            if (ch >= '\u00a0' && ch <= '\u00ff') {
                return true;
            } else if ('\u20ac' != ch && ('\u0152' != ch && '\u2014' != ch && '\u0153' != ch)) {
                if (flag != 0) {
                    throw new IllegalStateException();
                }
                if ('\u0178' != ch) {
                    return false;
                }
                if (flag != 0) {
                    throw new IllegalStateException();
                }
                return true;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "bq.ar(" + ')');
        }
    }
}
