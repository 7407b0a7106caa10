package unnamed;

/**
 * The readers of the game server's friends chat, clan and chat message packets (ServerPacket ids
 * 42-48). Each reads the payload of length bytes at buffer's position; the layouts are given per
 * reader (str is 0-terminated, str? reads a lone 0 byte as null).
 */
final class SocialPackets {

    private SocialPackets() {
    }

    /** The unmultiplied position length bytes past buffer's position. */
    static int end(Buffer buffer, int length) {
        return buffer.position * 769523041 + length;
    }

    /**
     * The friends chat that the local player is in: an empty payload when in none; otherwise the
     * full channel as FriendsChat.readMemberListChecked reads it (str owner, i64 base-37 name,
     * s8 kick rank, u8 n, n × (str name, u16 world, s8 rank, str)).
     */
    static void readFriendsChat(ByteBuffer buffer, int length) {
        if (length == 0) {
            InterpolatorResolver.currentChat = null;
            return;
        }
        if (InterpolatorResolver.currentChat == null) {
            InterpolatorResolver.currentChat = new FriendsChat(Client3.current, new LocalPlayerInfo());
        }
        FriendsChat.readMemberListChecked(InterpolatorResolver.currentChat, buffer, 0);
    }

    /**
     * A member of the friends chat joining, changing or leaving, as FriendsChat.readMemberPacketChecked
     * reads it (str name, u16 world, s8 rank, -128 for leaving, else str); skipped while in no chat.
     */
    static void readFriendsChatMember(ByteBuffer buffer, int length) {
        if (InterpolatorResolver.currentChat == null) {
            buffer.position += length * -1278253407;
            return;
        }
        FriendsChat.readMemberPacketChecked(InterpolatorResolver.currentChat, buffer, 0);
    }

    /**
     * A clan's settings in full: u8 slot (0-2), and nothing more when the slot is emptied; else str
     * name, u16 n, n members × (i64 key, str name, i32 value), u16 m, m settings × (u8 kind, i32
     * id, then by kind 0: s8, 1: i64, 2: str).
     */
    static void readClanSettings(ByteBuffer buffer, int length) {
        int slot = buffer.readUnsignedByte((byte) 0);
        if (length == 1) {
            client.componentLists[slot] = null;
            return;
        }
        ClanSettings settings = new ClanSettings();
        settings.text = buffer.readString((byte) 6);
        int members = Buffer.readUnsignedShortStatic(buffer, 0);
        for (int i = 0; i < members; i++) {
            long key = buffer.readLongInts(0);
            String name = buffer.readString((byte) 6);
            settings.writeNamedTimestamp(key, name, Buffer.readIntStaticChecked(buffer, 0), 0);
        }
        int count = Buffer.readUnsignedShortStatic(buffer, 0);
        for (int i = 0; i < count; i++) {
            int kind = buffer.readUnsignedByte((byte) 0);
            int id = Buffer.readIntStaticChecked(buffer, 0);
            if (kind == 0) {
                settings.writeIntByte(id, buffer.readByte(176581882), 0);
            } else if (kind == 1) {
                settings.setTimed(id, buffer.readLongInts(0));
            } else {
                settings.setEntry(id, buffer.readString((byte) 6), (byte) 0);
            }
        }
        client.componentLists[slot] = settings;
    }

    /** Changes to a clan's settings: u8 slot, then the records of {@link ClanSettingsUpdate}. */
    static void readClanSettingsDelta(ByteBuffer buffer, int length) {
        int end = end(buffer, length);
        int slot = buffer.readUnsignedByte((byte) 0);
        ClanSettingsUpdate update = ClanSettingsUpdate.decode(buffer, end);
        if (client.componentLists[slot] != null) {
            update.applyTo(client.componentLists[slot]);
        }
    }

    /**
     * A clan channel in full: u8 slot (0-2), and nothing more when the slot is emptied; else str
     * name, s8, s8 (the two rank bytes of TextHolder), i32 settings value, u16 n, n members ×
     * (str name, s8 rank, u16 world).
     */
    static void readClanChannel(ByteBuffer buffer, int length) {
        int slot = buffer.readUnsignedByte((byte) 0);
        if (length == 1) {
            client.clanChannels[slot] = null;
            return;
        }
        TextHolder channel = new TextHolder();
        channel.text = buffer.readString((byte) 6);
        channel.flagA = buffer.readByte(176581882);
        channel.flagB = buffer.readByte(176581882);
        channel.setValue(Buffer.readIntStaticChecked(buffer, 0), 0);
        int members = Buffer.readUnsignedShortStatic(buffer, 0);
        for (int i = 0; i < members; i++) {
            ClanChannelMember member = new ClanChannelMember();
            member.player = new SanitizedText(buffer.readString((byte) 6));
            member.rankIndex = buffer.readByte(176581882);
            member.worldId = Buffer.readUnsignedShortStatic(buffer, 0) * 512802281;
            channel.entries.add(member);
        }
        client.clanChannels[slot] = channel;
    }

    /** Changes to a clan channel: u8 slot, then the events of {@link ClanChannelUpdate}. */
    static void readClanChannelDelta(ByteBuffer buffer, int length) {
        int end = end(buffer, length);
        int slot = buffer.readUnsignedByte((byte) 0);
        ClanChannelUpdate update = ClanChannelUpdate.decode(buffer, end);
        if (client.clanChannels[slot] != null) {
            update.applyTo(client.clanChannels[slot]);
        }
    }

    /**
     * A message for the chat box: u8 type (0 a game message, 2 public chat, 3 a private message
     * received, 9 the friends chat; ChatHistory lists the client's own), str sender (empty for
     * none), str text.
     */
    static void readMessage(ByteBuffer buffer, int length) {
        int type = buffer.readUnsignedByte((byte) 0);
        String sender = buffer.readString((byte) 6);
        ChatHistory.addMessage(type, sender, buffer.readString((byte) 6), 0);
    }
}
