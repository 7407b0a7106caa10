package unnamed;

/**
 * The local player's name as last received with its appearance; FriendsChat asks it to recognise
 * the local player among the members.
 */
public class LocalPlayerInfo {

    /** Set whenever the local player's appearance is decoded; null before that. */
    static String name;

    public String getPlayerName(byte guard) {
        return name;
    }
}
