// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A friends-chat rank: the signed rank byte the server sends. */
public final class FriendsChatRank {
    private static final FriendsChatRank[] RANKS = new FriendsChatRank[256];

    private final int value;

    private FriendsChatRank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The rank for a rank byte; one instance per value. */
    public static synchronized FriendsChatRank valueOf(int rank) {
        int slot = rank & 0xff;
        if (RANKS[slot] == null) {
            RANKS[slot] = new FriendsChatRank((byte) rank);
        }
        return RANKS[slot];
    }
}
