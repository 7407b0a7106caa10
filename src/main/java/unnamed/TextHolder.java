package unnamed;

import java.util.ArrayList;

/**
 * A clan channel as the client knows it: its name, the two rank bytes that come with the name,
 * a settings value, and its members in server order. Updates arrive as AbstractCodecBase events.
 */
public class TextHolder {

    /** Channel name; null while the channel has none. */
    String text;
    byte flagA;
    byte flagB;
    /** The value set by the last settings event. */
    int value;
    /** The members, indexed as the server indexes them. */
    final ArrayList<ClanChannelMember> entries = new ArrayList<>();

    /** Asks the server to leave the current friends chat: the join packet with an empty name. */
    static final void leaveChat(int guard) {
        PooledBuffer packet = PooledBuffer.createForType(PacketType.JOIN_FRIENDS_CHAT, client.serverConnection.cipher, -2111588182);
        packet.buffer.writeByte(GroundItem.stringLength("", 595623397), 1848010309);
        packet.buffer.writeString("", -1141962558);
        client.serverConnection.send(packet, 2034800314);
    }

    void setValue(int value, int guard) {
        this.value = value;
    }

    /**
     * The index of the member with this name, or -1.
     */
    int indexOfMember(String name, int guard) {
        if (name == null) {
            return -1;
        }
        SanitizedText key = new SanitizedText(name, Client3.current);
        for (int i = 0; i < this.entries.size(); i++) {
            ClanChannelMember entry = this.entries.get(i);
            if (entry != null && key.equals(entry.player)) {
                return i;
            }
        }
        return -1;
    }
}
