package unnamed;

/** The four sort orders that DeferredCall.getOrder lists, each known by its number 0 to 3. */
public class PublicChatType implements Indexed {
    public static final PublicChatType FIRST = new PublicChatType(0);
    public static final PublicChatType SECOND = new PublicChatType(1);
    public static final PublicChatType THIRD = new PublicChatType(2);
    public static final PublicChatType FOURTH = new PublicChatType(3);

    final int id;

    PublicChatType(int id) {
        this.id = id;
    }

    @Override
    public int getId(int arg) {
        return id;
    }

    /** As a chat type: whether ignore list and chat filter apply to its messages. */
    boolean filterable;
    /** As a chat type: whether its messages are logged as those of a privileged sender. */
    boolean privileged;
    /** As a chat type: the icon put before the sender's name, -1 for none; stored times -1396133207. */
    int iconId;

    static {
        // 0: ordinary chat; 1 and 2: privileged senders with icons 0 and 1; 3: ordinary chat
        // with icon 2.
        FIRST.filterable = true;
        FIRST.iconId = -1 * -1396133207;
        SECOND.privileged = true;
        SECOND.iconId = 0;
        THIRD.privileged = true;
        THIRD.iconId = 1 * -1396133207;
        FOURTH.filterable = true;
        FOURTH.iconId = 2 * -1396133207;
    }
}
