package unnamed;

import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;

/**
 * A member of the friends chat. Whether the member is on the local friend or ignore list is
 * looked up on first use and kept until the lists change.
 */
public class ChatMember extends Node implements FriendsChatMember {

    /** Friend-list state of this member; UNSET until looked up. */
    DefaultValue status = DefaultValue.UNSET;
    /** Ignore-list state of this member; UNSET until looked up. */
    DefaultValue ignoreStatus = DefaultValue.UNSET;

    ChatMember() {
    }

    final boolean isFriend(int guard) {
        if (this.status == DefaultValue.UNSET) {
            refreshStatus(this, guard);
        }
        return this.status == DefaultValue.TRUE;
    }

    /**
     * Looks the member up in the local friend list.
     */
    static void refreshStatus(ChatMember member, int guard) {
        Envelope.refreshState(member);
    }

    final boolean isIgnored(byte guard) {
        if (this.ignoreStatus == DefaultValue.UNSET) {
            this.ignoreStatus = client.friendManager != null && FriendManager.isInIgnoreList(client.friendManager, this.name, (byte) -16)
                    ? DefaultValue.TRUE : DefaultValue.FALSE;
        }
        return this.ignoreStatus == DefaultValue.TRUE;
    }

    /**
     * The friend list changed: look the member up again on next use.
     */
    final void refreshState(int guard) {
        this.status = DefaultValue.UNSET;
    }

    /**
     * The ignore list changed: look the member up again on next use.
     */
    final void resetState(int guard) {
        this.ignoreStatus = DefaultValue.UNSET;
    }

    @Override
    void detach(int guard) {
        super.detach(guard);
        this.status = DefaultValue.UNSET;
        this.ignoreStatus = DefaultValue.UNSET;
    }

    public FriendsChatRank getRank() {
        return FriendsChatRank.valueOf(this.chatRank * -1580128571);
    }
}
