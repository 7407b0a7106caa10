// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A member of the friends chat. */
public interface FriendsChatMember extends Nameable {
}
