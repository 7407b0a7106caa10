/*
 * Searches a ClanSettings member array for an exact string match and returns the first matching
 * index, or -1 if there is none. The constructor always throws, so the class is used only through
 * its static members.
 */
package unnamed;

public class ArrayUtils {


    static final int CODE_TWO = 2;
    static final int CODE_FIFTY_SEVEN = 57;

    public static final int CODE_239 = 239;
    public static final int CODE_ONE = 1;

    ArrayUtils() throws Throwable {
        throw new Error();
    }

    public static int indexOf(ClanSettings flags, String needle) {
        if (flags == null)
            flags.findMember(needle);

        // A null or empty needle returns -1 without scanning, and so does a full scan with no
        // equal entry.
        if (needle != null && !needle.isEmpty()) {
            for (int i = 0; i < flags.memberCount * -275069043; ++i)
                if (flags.members[i].equals(needle))
                    return i;

            return -1;
        } else {
            return -1;
        }
    }
}
