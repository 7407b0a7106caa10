// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The friend list. */
public interface FriendContainer extends NameableContainer {
    Deque<PendingLogin> getPendingLogins();
}
