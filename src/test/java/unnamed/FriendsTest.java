/*
 * Tests FriendManager against friend and ignore records laid out as the server sends them.
 * loadFriends and ignoreRecord write records into a Buffer, rewind it, and pass the written length
 * to the manager's readers. setUp gives each test a fresh manager, a recording client and a server
 * connection whose outgoing queue the tests inspect. Adds are checked against the ignore list, the
 * existing friends and the list's capacity, and refusals appear in ChatHistory with nothing
 * queued.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The friend and ignore lists: the server fills them, FriendManager checks adds and removes before it sends them. */
class FriendsTest {

    StartTest.Recorder events;
    FriendManager manager;

    @BeforeEach
    void setUp() {
        events = ClientSettingsTest.hostEvents();
        // A connection with a cipher must exist because unfriend queues its REMOVE_FRIEND packet
        // on it.
        client.serverConnection = new ServerConnection();
        client.serverConnection.cipher = new KeyStream(new int[4]);
        client.friendManager = manager = new FriendManager(null);
    }

    /** Steps in's multiplied position over n bytes, which a new buffer holds as zeros (empty strings, zero fields). */
    static void skip(Buffer in, int n) {
        // The position is stored multiplied, so adding n times the same factor advances it by n
        // bytes.
        in.position += n * -1278253407;
    }

    /** Friend records as the server sends them: name, no previous name, u16 world, rank and flags 0, world details. */
    void loadFriends(Object... nameWorld) {
        Buffer in = new Buffer(64 * nameWorld.length);
        for (int i = 0; i < nameWorld.length; i += 2) {
            int world = (Integer) nameWorld[i + 1];
            in.writeByte(0, 0);
            in.writeString((String) nameWorld[i], -845418528);
            skip(in, 1);
            // Shifting by 16 puts the world in the top two bytes, so 301 becomes 301 << 16 =
            // 19726336, and the low two bytes are rank 0 and flags 0.
            in.writeInt(world << 16, 0);
            // A friend with a world above 0 gets 7 zero bytes of world details; a friend with
            // world 0 gets one.
            skip(in, world > 0 ? 7 : 1);
        }
        // The end is taken before rewinding, so the reader is given exactly the bytes that were
        // written.
        int end = in.position * 769523041;
        in.position = 0;
        manager.attachEntry(in, end, 0);
    }

    /** An ignore record as the server sends it: opcode 0 adds the name, opcode 4 takes it off. */
    void ignoreRecord(int opcode, String name) {
        Buffer in = new Buffer(64);
        in.writeByte(opcode, 0);
        in.writeString(name, -845418528);
        // An add record carries two zero bytes after the name; a removal record ends at the name.
        skip(in, opcode == 4 ? 0 : 2);
        int end = in.position * 769523041;
        in.position = 0;
        manager.ignores.readUpdatesChecked(in, end, 0);
    }

    @Test
    void loadsFriendsFindsThemByCleanNameAndRemovesOne() {
        loadFriends("A Name", 0, "Bob", 301);
        assertTrue(manager.isReady());
        // " a_NAME " still matches the loaded "A Name", so the lookup goes through the cleaned
        // form of both names.
        assertTrue(manager.isFriendOrListed(new SanitizedText(" a_NAME ", null), false, (byte) 27));
        manager.unfriend("a name", -799481729);
        assertTrue(events.events.contains("RemovedFriend"), events.events.toString());
        // The queue's first packet must be the REMOVE_FRIEND packet from unfriend.
        assertEquals(PacketType.REMOVE_FRIEND, client.serverConnection.queue.peekFirst().owner);
        assertFalse(manager.isFriendOrListed(new SanitizedText("A Name", null), false, (byte) 27));
        // One of the two loaded friends remains.
        assertEquals(1, manager.friends.size(0));
    }

    @Test
    void refusesAFriendWhoIsIgnoredAnIgnoreWhoIsAFriendAndAnyNameOnceFull() {
        loadFriends("Bob", 0);
        ignoreRecord(0, "Eve");
        // Eve is on the ignore list, so the add is refused with the hint message around her name.
        manager.addFriendChecked("Eve", (byte) 0);
        assertEquals(Constants.hintPrefix + "Eve" + Constants.hintSuffix, ChatHistory.latest(30).text);
        // "bob" differs from the loaded "Bob" only in case, so the add is refused with the notice
        // message.
        FriendManager.addFriend(manager, "bob", 1196225253);
        assertEquals(Constants.noticePrefix + "bob" + Constants.noticeSuffix, ChatHistory.latest(30).text);
        ignoreRecord(4, "Eve");
        assertFalse(FriendManager.isInIgnoreList(manager, new SanitizedText("eve", null), (byte) -54));
        // Each call appends one friend, so f1 to f199 plus Bob make 200 names, and the next add
        // finds the list full.
        for (int i = 1; i < 200; i++) {
            loadFriends("f" + i, 0);
        }
        manager.addFriendChecked("Newcomer", (byte) 0);
        assertEquals(Constants.friendListFullMessage, ChatHistory.latest(30).text);
        assertTrue(client.serverConnection.queue.isEmpty());
    }

    @Test
    void sortsByWorldThenName() {
        loadFriends("Cat", 301, "Ann", 0, "Bea", 301, "Dan", 0);
        manager.friends.setComparatorChecked(new OrderComparator(true), -510222370);
        manager.friends.setComparatorChecked(new SortDirectionComparator(true), 1774669048);
        NodeTable.sortNodesStatic(manager.friends, -1804516174);
        StringBuilder order = new StringBuilder();
        // Only the first four nodes are read, which are the four friends loaded above.
        java.util.Arrays.stream(manager.friends.getNodes(), 0, 4).forEach(friend -> order.append(friend.getName()).append(' '));
        // World 0 comes before 301, and names sort within each world: Ann and Dan, then Bea and
        // Cat.
        assertEquals("Ann Dan Bea Cat ", order.toString());
    }
}
