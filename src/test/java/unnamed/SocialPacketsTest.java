/*
 * Builds payloads with the server module's Out and SocialPart writers and feeds them straight to
 * the client's packet readers, with no socket involved. receive copies the bytes into a ByteBuffer
 * and calls the reader registered for the packet's id. Each test then inspects the state the
 * reader changed: the friend manager, the current friends chat, or the clan arrays. setUp gives
 * every test a new FriendManager and no current chat, so no state carries over from one test to
 * the next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.PendingLogin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import server.Out;
import server.SocialPart;

/** The stand-in's friends list and friends chat packets, through the client's packet readers. */
class SocialPacketsTest {

    StartTest.Recorder events;

    @BeforeEach
    void setUp() {
        // Keeps the recorder returned by ClientSettingsTest.hostEvents, whose event names the chat
        // test compares.
        events = ClientSettingsTest.hostEvents();
        client.friendManager = new FriendManager(null);
        InterpolatorResolver.currentChat = null;
    }

    /** Hands the payload to the reader of kind, and checks that it read all of it. */
    static void receive(ServerPacket kind, Out payload) {
        byte[] bytes = payload.toArray();
        // Eight spare bytes follow the payload, so a reader that reads too far gets zeros instead
        // of an exception, and the position check below catches it.
        ByteBuffer buffer = new ByteBuffer(bytes.length + 8);
        System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
        buffer.position = 0;
        ServerPacket.of(kind.id).read(buffer, bytes.length);
        // The reader must consume exactly the payload's length; any record read short or long
        // fails here.
        assertEquals(bytes.length, buffer.position * 769523041);
    }

    @Test
    void friendsListThenAFriendLoggingIn() {
        Map<String, int[]> friends = new LinkedHashMap<>();
        friends.put("Alice", new int[] {0, 0});
        friends.put("Bob", new int[] {1, 1});
        receive(ServerPacket.FRIENDS_LIST, SocialPart.friendRecords(friends));
        FriendList list = client.friendManager.friends;
        assertEquals(2, list.getCount());
        assertEquals(1, ((RankedEntry) list.findByName("bob")).world * -558682177);
        // The pending-login queue is copied before the update, so the check can show that it grew
        // by exactly one.
        List<PendingLogin> before = new ArrayList<>();
        list.pendingLogins.forEach(before::add);

        // A second list in which Alice's world goes from 0 to 1 counts as her logging in, and
        // queues one PendingLogin carrying her name and her new world.
        receive(ServerPacket.FRIENDS_LIST, SocialPart.friendRecords(Map.of("Alice", new int[] {1, 0})));
        assertEquals(1, ((RankedEntry) list.findByName("Alice")).world * -558682177);
        List<PendingLogin> after = new ArrayList<>();
        list.pendingLogins.forEach(after::add);
        assertEquals(before.size() + 1, after.size());
        PendingLogin login = after.get(after.size() - 1);
        assertEquals("Alice", login.getName());
        assertEquals(1, login.getWorld());
    }

    @Test
    void friendsChatListsMembersWhoJoinAndLeave() {
        Map<String, Integer> members = new LinkedHashMap<>();
        members.put("Owner", 7);
        receive(ServerPacket.FRIENDS_CHAT, SocialPart.friendsChat("Owner", "Me", members));
        FriendsChat chat = InterpolatorResolver.currentChat;
        assertNotNull(chat);
        assertEquals("Owner", chat.getOwner());
        assertEquals(2, chat.getCount());

        // Cleared, so the final check sees only the join and the leave, in that order.
        events.events.clear();
        receive(ServerPacket.FRIENDS_CHAT_MEMBER, SocialPart.chatMember("Carol", 1, 0));
        assertEquals(3, chat.getCount());
        // The same member sent with a last byte of -128 is read as leaving, while 0 had made Carol
        // join.
        receive(ServerPacket.FRIENDS_CHAT_MEMBER, SocialPart.chatMember("Carol", 1, -128));
        assertEquals(2, chat.getCount());
        assertEquals("[FriendsChatMemberJoined, FriendsChatMemberLeft]", events.events.toString());
    }

    @Test
    void clanChangeRecordsChangeTheSettingsAndTheChannel() {
        // Full settings and channel snapshots come first, each with the single member Bob, so the
        // delta packets have a clan in slot 1 to apply to.
        receive(ServerPacket.CLAN_SETTINGS, new Out().u8(1).str("Clan").u16(1).i64(5).str("Bob").i32(0).u16(0));
        receive(ServerPacket.CLAN_CHANNEL, new Out().u8(1).str("Clan").u8(0).u8(0).i32(0).u16(1).str("Bob").u8(0).u16(1));
        // Each delta record is a type byte followed by its fields. Type 1 renames the clan and
        // type 2 adds Dave with value 3. Types 3, 4 and 5 set an int, a long and a string setting
        // under keys 7, 8 and 9.
        Out settings = new Out().u8(1);
        settings.u8(1).str("Renamed").i32(0);
        settings.u8(2).u8(255).str("Dave").i32(3);
        settings.u8(3).i32(7).u8(-2);
        settings.u8(4).i32(8).i64(1L << 40);
        settings.u8(5).i32(9).str("text");
        receive(ServerPacket.CLAN_SETTINGS_DELTA, settings);
        // The leading byte 1 of each delta payload selects index 1 of componentLists and of
        // clanChannels.
        ClanSettings clan = client.componentLists[1];
        assertEquals("Renamed", clan.text);
        assertEquals(1, clan.findMember("Dave"));
        assertEquals(3, clan.memberValues[1]);
        assertEquals(Map.of(7, -2, 8, 1L << 40, 9, "text"), clan.settings);

        // Channel records: type 1 renames the channel and sets its flags, type 2 sets the value 6,
        // and type 3 adds Bobby with rank 2 and world 9 as the first entry.
        Out channel = new Out().u8(1);
        channel.u8(1).str("Channel").u8(0).u8(3).u8(4);
        channel.u8(2).i32(6).u8(0).u8(255);
        channel.u8(3).u8(0).u16(0).u8(2).u16(9).i64(0).str("Bobby").u8(0);
        receive(ServerPacket.CLAN_CHANNEL_DELTA, channel);
        TextHolder holder = client.clanChannels[1];
        assertEquals("Channel", holder.text);
        assertEquals(4, holder.flagB);
        assertEquals(6, holder.value);
        ClanChannelMember member = holder.entries.get(0);
        assertEquals(2, member.rankIndex);
        assertEquals(9, member.worldId * 1342171737);
        assertEquals(0, holder.indexOfMember("Bobby", 0));
    }
}
