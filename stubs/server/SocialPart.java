// Stand-in for the game's update and login server: friends, ignores, friends chat, clan and chat messages.
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * Keeps a friends list and an ignore list per player name (for as long as the stand-in runs), a
 * friends chat whose members come and go, and a clan. After the login it sends the lists, the
 * clan's settings and channel and a game message; a little later a friend logs in and sends a
 * private message, another friend says something in public and then logs out, the clan's
 * settings and channel change, and, while the player is in the friends chat, a member joins and
 * later leaves. Each change the client sends is answered with the changed list.
 * <p>
 * The client's packets, by what its senders check (their names don't say it):
 * ADD_FRIEND_CHECKED adds a friend, REMOVE_FRIEND removes one, ADD_FRIEND adds an ignore (the
 * ignore list's checks come before it), ADD_IGNORE removes one (sent after the name is taken off
 * the ignore list), SEND_STRING_INT sets a friend's rank, JOIN_FRIENDS_CHAT joins the named
 * friends chat or leaves it when empty, SEND_STRING is a friends chat message and CLAN_ACTION a
 * clan member action.
 */
public final class SocialPart implements Part {
    /** Chat message types, as the client's chat history keeps them. */
    public static final int GAME = 0;
    public static final int PUBLIC = 2;
    public static final int PRIVATE = 3;
    public static final int FRIENDS_CHAT = 9;

    /** The world that online friends are on. */
    static final int WORLD = Integer.getInteger("server.world", 1);
    /** The friend who logs in a little after the login, and the friends chat member who comes and goes. */
    static final String LATE_FRIEND = "Alice";
    /** The friend who is online at the login and logs out later. */
    static final String LEAVING_FRIEND = "Bob";
    static final String VISITOR = "Carol";

    /** One player's lists: friends by name with their world (0 offline) and rank, ignored names. */
    static final class Lists {
        final Map<String, int[]> friends = new LinkedHashMap<>();
        final Set<String> ignores = new LinkedHashSet<>();

        Lists() {
            friends.put(LATE_FRIEND, new int[] {0, 0});
            friends.put(LEAVING_FRIEND, new int[] {WORLD, 1});
            ignores.add("Mallory");
        }
    }

    static final Map<String, Lists> LISTS = new HashMap<>();

    /** The friends chat that the player is in (its owner's name), or null. */
    String chat;
    /** Members of the friends chat other than the player, by name with their rank. */
    final Map<String, Integer> chatMembers = new LinkedHashMap<>();

    static synchronized Lists lists(String name) {
        return LISTS.computeIfAbsent(name.toLowerCase(), n -> new Lists());
    }

    @Override
    public void login(GameSession session) {
        Lists lists = lists(session.name);
        setWorld(lists, LATE_FRIEND, 0);
        setWorld(lists, LEAVING_FRIEND, WORLD);
        session.send(ServerPacket.FRIENDS_LIST, friendRecords(lists.friends));
        session.send(ServerPacket.IGNORE_LIST, ignoreRecords(lists.ignores, null));
        // In no friends chat until the player joins one.
        session.send(ServerPacket.FRIENDS_CHAT, new Out());
        session.send(ServerPacket.CLAN_SETTINGS, clanSettings(0, "Stand-in clan", List.of(session.name, "Bob", "Dave")));
        session.send(ServerPacket.CLAN_CHANNEL, clanChannel(0, "Stand-in clan", List.of(session.name, "Bob", "Dave")));
        session.send(ServerPacket.CHAT_MESSAGE, message(GAME, "", "Welcome to the stand-in world."));
    }

    @Override
    public void tick(GameSession session) {
        Lists lists = lists(session.name);
        int[] late = lists.friends.get(LATE_FRIEND);
        if (session.ticks == 1) {
            // The panel of social buttons, in the root interface's full-screen layer (the
            // interfaces part opens the root at login); not modal (1), so the menu of the world
            // under that layer is kept (a modal one resets it wherever the pointer is).
            session.send(ServerPacket.IF_OPENSUB, new Out().i32(InterfaceContent.ROOT << 16).u16(SocialContent.INTERFACE).u8(1));
        }
        if (session.ticks == 8 && late != null) {
            late[0] = WORLD;
            session.send(ServerPacket.FRIENDS_LIST, friendRecords(Map.of(LATE_FRIEND, late)));
            System.out.println("social: " + LATE_FRIEND + " logged in to world " + WORLD);
        }
        if (session.ticks == 12) {
            session.send(ServerPacket.CHAT_MESSAGE, message(PRIVATE, LATE_FRIEND, "Hello " + session.name + "!"));
        }
        if (session.ticks == 14) {
            session.send(ServerPacket.CHAT_MESSAGE, message(PUBLIC, LEAVING_FRIEND, "Nice weather today."));
        }
        if (session.ticks == 16) {
            // A change record each: the settings' name and a setting, a channel member's rank.
            Out settings = new Out().u8(0);
            settings.u8(1).str("Stand-in clan (changed)").i32(0);
            settings.u8(3).i32(1).u8(5);
            session.send(ServerPacket.CLAN_SETTINGS_DELTA, settings);
            Out channel = new Out().u8(0);
            channel.u8(3).u8(0).u16(1).u8(2).u16(WORLD).i64(0).str("Bob").u8(0);
            session.send(ServerPacket.CLAN_CHANNEL_DELTA, channel);
            System.out.println("social: clan settings renamed, setting 1 = 5, Bob's clan rank 2");
        }
        int[] leaving = lists.friends.get(LEAVING_FRIEND);
        if (session.ticks == 24 && leaving != null) {
            leaving[0] = 0;
            session.send(ServerPacket.FRIENDS_LIST, friendRecords(Map.of(LEAVING_FRIEND, leaving)));
            System.out.println("social: " + LEAVING_FRIEND + " logged out");
        }
        if (chat != null && session.ticks % 15 == 0) {
            if (chatMembers.remove(VISITOR) != null) {
                session.send(ServerPacket.FRIENDS_CHAT_MEMBER, chatMember(VISITOR, WORLD, -128));
                System.out.println("social: " + VISITOR + " left the friends chat");
            } else {
                chatMembers.put(VISITOR, 0);
                session.send(ServerPacket.FRIENDS_CHAT_MEMBER, chatMember(VISITOR, WORLD, 0));
                System.out.println("social: " + VISITOR + " joined the friends chat");
            }
        }
    }

    @Override
    public boolean receive(GameSession session, int opcode, In in) {
        Lists lists = lists(session.name);
        if (opcode == id(PacketType.ADD_FRIEND_CHECKED)) {
            String name = in.str();
            lists.friends.putIfAbsent(name, new int[] {0, 0});
            System.out.println("social: " + session.name + " added friend " + name);
            session.send(ServerPacket.FRIENDS_LIST, friendRecords(lists.friends));
        } else if (opcode == id(PacketType.REMOVE_FRIEND)) {
            String name = in.str();
            lists.friends.keySet().removeIf(name::equalsIgnoreCase);
            System.out.println("social: " + session.name + " removed friend " + name);
            session.send(ServerPacket.FRIENDS_LIST, friendRecords(lists.friends));
        } else if (opcode == id(PacketType.ADD_FRIEND)) {
            String name = in.str();
            lists.ignores.add(name);
            System.out.println("social: " + session.name + " ignores " + name);
            session.send(ServerPacket.IGNORE_LIST, ignoreRecords(lists.ignores, null));
        } else if (opcode == id(PacketType.ADD_IGNORE)) {
            String name = in.str();
            lists.ignores.removeIf(name::equalsIgnoreCase);
            System.out.println("social: " + session.name + " no longer ignores " + name);
            session.send(ServerPacket.IGNORE_LIST, ignoreRecords(lists.ignores, name));
        } else if (opcode == id(PacketType.SEND_STRING_INT)) {
            int rank = in.u8S();
            String name = in.str();
            int[] friend = lists.friends.get(name);
            System.out.println("social: " + session.name + " set " + name + "'s rank to " + rank);
            if (friend != null) {
                friend[1] = rank;
                session.send(ServerPacket.FRIENDS_LIST, friendRecords(Map.of(name, friend)));
            }
        } else if (opcode == id(PacketType.JOIN_FRIENDS_CHAT)) {
            String owner = in.str();
            chatMembers.clear();
            if (owner.isEmpty()) {
                chat = null;
                System.out.println("social: " + session.name + " left the friends chat");
                session.send(ServerPacket.FRIENDS_CHAT, new Out());
            } else {
                chat = owner;
                chatMembers.put(owner, 7);
                chatMembers.put("Dave", 0);
                // The player is listed once, last, even where a member has the player's name.
                chatMembers.keySet().removeIf(session.name::equalsIgnoreCase);
                System.out.println("social: " + session.name + " joined the friends chat of " + owner);
                session.send(ServerPacket.FRIENDS_CHAT, friendsChat(owner, session.name, chatMembers));
            }
        } else if (opcode == id(PacketType.SEND_STRING)) {
            String text = in.str();
            System.out.println("social: " + session.name + " says in the friends chat: " + text);
            if (chat != null) {
                session.send(ServerPacket.CHAT_MESSAGE, message(FRIENDS_CHAT, session.name, text));
            }
        } else if (opcode == id(PacketType.CLAN_ACTION)) {
            int list = in.u8();
            int member = in.u16();
            boolean flag = in.u8() == 1;
            String name = in.str();
            System.out.println("social: " + session.name + " clan action on " + name + " (list " + list + ", member " + member + ", " + flag + ")");
            Out settings = new Out().u8(list);
            settings.u8(2).u8(255).str(name).i32(flag ? 1 : 0);
            session.send(ServerPacket.CLAN_SETTINGS_DELTA, settings);
        } else {
            return false;
        }
        return true;
    }

    /** Puts the friend name, when listed, on world (0: offline). */
    static void setWorld(Lists lists, String name, int world) {
        int[] friend = lists.friends.get(name);
        if (friend != null) {
            friend[0] = world;
        }
    }

    static int id(PacketType type) {
        return type.id * 1098470783;
    }

    /**
     * Friend records (FriendList.loadFriendList): u8 0 (no rename), str name, str previous name,
     * u16 world, u8 rank, u8 flags; when online: str world activity, u8, i32 world flags; str.
     */
    public static Out friendRecords(Map<String, int[]> friends) {
        Out out = new Out();
        for (Map.Entry<String, int[]> friend : friends.entrySet()) {
            int world = friend.getValue()[0];
            out.u8(0).str(friend.getKey()).str("").u16(world).u8(friend.getValue()[1]).u8(0);
            if (world > 0) {
                out.str("Stand-in world").u8(0).i32(0);
            }
            out.str("");
        }
        return out;
    }

    /**
     * Ignore records (SceneDeltaReader.readUpdatesChecked): u8 0, str name, str previous name, str
     * per ignored name; then, for a removed name, u8 4 and str name.
     */
    public static Out ignoreRecords(Set<String> ignores, String removed) {
        Out out = new Out();
        for (String name : ignores) {
            out.u8(0).str(name).str("").str("");
        }
        if (removed != null) {
            out.u8(4).str(removed);
        }
        return out;
    }

    /** The full friends chat (FriendsChat.readMemberListChecked), the player last. */
    public static Out friendsChat(String owner, String player, Map<String, Integer> members) {
        Out out = new Out().str(owner).i64(base37(owner)).u8(0).u8(members.size() + 1);
        for (Map.Entry<String, Integer> member : members.entrySet()) {
            out.str(member.getKey()).u16(WORLD).u8(member.getValue()).str("");
        }
        return out.str(player).u16(WORLD).u8(0).str("");
    }

    /** A friends chat member joining or changing (rank -128: leaving) (FriendsChat.readMemberPacketChecked). */
    public static Out chatMember(String name, int world, int rank) {
        Out out = new Out().str(name).u16(world).u8(rank);
        return rank == -128 ? out : out.str("");
    }

    /** A clan's settings in full (unnamed.SocialPackets.readClanSettings): members, and settings 1 (int) and 2 (string). */
    static Out clanSettings(int slot, String name, List<String> members) {
        Out out = new Out().u8(slot).str(name).u16(members.size());
        for (int i = 0; i < members.size(); i++) {
            out.i64(i + 1).str(members.get(i)).i32(i == 0 ? 1 : 0);
        }
        return out.u16(2).u8(0).i32(1).u8(1).u8(2).i32(2).str("Clan of the stand-in");
    }

    /** A clan channel in full (unnamed.SocialPackets.readClanChannel). */
    static Out clanChannel(int slot, String name, List<String> members) {
        Out out = new Out().u8(slot).str(name).u8(0).u8(0).i32(0).u16(members.size());
        for (String member : members) {
            out.str(member).u8(0).u16(WORLD);
        }
        return out;
    }

    /** A chat message (unnamed.SocialPackets.readMessage). */
    public static Out message(int type, String sender, String text) {
        return new Out().u8(type).str(sender).str(text);
    }

    /** A name as a base-37 number: letters 1-26, digits 27-36, anything else 0; at most 12 characters. */
    static long base37(String name) {
        long value = 0;
        for (int i = 0; i < name.length() && i < 12; i++) {
            char c = name.charAt(i);
            value *= 37;
            if (c >= 'A' && c <= 'Z') {
                value += c - 'A' + 1;
            } else if (c >= 'a' && c <= 'z') {
                value += c - 'a' + 1;
            } else if (c >= '0' && c <= '9') {
                value += c - '0' + 27;
            }
        }
        while (value % 37 == 0 && value != 0) {
            value /= 37;
        }
        return value;
    }
}
