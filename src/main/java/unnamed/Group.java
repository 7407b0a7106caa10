package unnamed;

/**
 * Social-list bookkeeping shared by the friend and ignore paths.
 */
public class Group {

    /**
     * The friend or ignore list changed: every friends-chat member looks both states up again.
     */
    static void update(int guard) {
        FriendsChat chat = InterpolatorResolver.currentChat;
        if (chat != null) {
            chat.updateMembers();
            chat.clearAllMembers();
        }
    }
}
