// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/** A member joined the friends chat. */
public final class FriendsChatMemberJoined {
    private final FriendsChatMember member;

    public FriendsChatMemberJoined(FriendsChatMember member) {
        this.member = member;
    }

    public FriendsChatMember getMember() {
        return member;
    }
}
