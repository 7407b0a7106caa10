// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/** A member left the friends chat. */
public final class FriendsChatMemberLeft {
    private final FriendsChatMember member;

    public FriendsChatMemberLeft(FriendsChatMember member) {
        this.member = member;
    }

    public FriendsChatMember getMember() {
        return member;
    }
}
