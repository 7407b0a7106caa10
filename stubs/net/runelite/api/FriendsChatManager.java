// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The friends chat the player is in. */
public interface FriendsChatManager extends NameableContainer {
    FriendsChatRank getKickRank();
    String getName();
    FriendsChatRank getMyRank();
    String getOwner();
}
