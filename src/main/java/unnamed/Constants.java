package unnamed;

/**
 * Fixed texts: the social-list messages, the public-chat effect prefixes and a few labels.
 */
public class Constants {

    public static final String addSelfMessage = "You can't add yourself to your own friend list.";
    public static final String alreadyFriendSuffix = " is already on your friend list.";
    public static final String friendListFullMessage = "Your friend list is full.";
    public static final String ignoreListFullMessage = "Your ignore list is full.";
    public static final String ignoreListFullNotice = "Your ignore list is full.";
    public static final String ignoreSelfMessage = "You can't add yourself to your own ignore list.";
    public static final String ignoreSelfNotice = "You can't add yourself to your own ignore list.";
    /** Wraps a name that must leave the ignore list before it can be added as a friend. */
    public static final String hintPrefix = "Please remove ";
    public static final String hintSuffix = " from your ignore list first.";
    /** Wraps a name that must leave the friend list before it can be ignored. */
    public static final String noticePrefix = "Please remove ";
    public static final String noticeSuffix = " from your friend list first.";
    public static final String warningSuffix = " is already on your ignore list.";
    public static final String onlineSuffix = " has logged in.";
    public static final String offlineSuffix = " has logged out.";
    public static final String onlineNoticeSuffix = " has logged in.";
    public static final String offlineNoticeSuffix = " has logged out.";

    public static final String lobbyTitleText = "Welcome";
    public static final String lobbyMessageText = "Enter your username and password.";
    public static final String lobbyActionText = "Log in";

    /** Public-chat colour prefixes, matched on the lower-cased message; codes 0 to 12. */
    public static final String PREFIX_0 = "colour0:";
    public static final String PREFIX_1 = "colour1:";
    public static final String PREFIX_2 = "colour2:";
    public static final String PREFIX_3 = "colour3:";
    public static final String PREFIX_4 = "colour4:";
    public static final String PREFIX_5 = "colour5:";
    public static final String PREFIX_6 = "colour6:";
    public static final String PREFIX_7 = "colour7:";
    public static final String PREFIX_8 = "colour8:";
    public static final String PREFIX_9 = "colour9:";
    public static final String PREFIX_10 = "colour10:";
    public static final String PREFIX_11 = "colour11:";
    public static final String PREFIX_12 = "colour12:";
    /** Followed by up to eight base-36 colour digits and ':'. */
    public static final String PREFIX_13 = "pattern";
    /** Public-chat effect prefixes; effect codes 1 to 5. */
    public static final String PREFIX_14 = "effect1:";
    public static final String PREFIX_15 = "effect2:";
    public static final String PREFIX_16 = "effect3:";
    public static final String PREFIX_17 = "effect4:";
    public static final String PREFIX_18 = "effect5:";

    /** Menu option label that the option filter keeps or drops. */
    public static final String HIDDEN = "Hidden";
    /** Label of an item without a name. */
    public static final String defaultName = "null";
    /** Shown on a focused text field while waiting for input. */
    public static final String pendingText = "Please wait...";
    public static final String thousandSuffix = "K";
    public static final String millionSuffix = "M";
    /** Option text of the friends-chat member menu entries. */
    public static final String entryType = "Select";
    /** Wrap a crash report before it is submitted. */
    public static final String prefix = "Error: ";
    public static final String suffix = "";

    /**
     * Sorts keys from low to high (inclusive) in ascending order and moves the entries of values
     * with them (values may be null).
     */
    public static void sortLongs(long[] keys, long[] values, int low, int high, int guard) {
        PairedSort.sort(keys, values, low, high);
    }
}
