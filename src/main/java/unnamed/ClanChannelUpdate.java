package unnamed;

import java.util.ArrayList;

/**
 * One update of a clan channel: the events decoded from it, applied to the channel in order.
 * <p>
 * Layout of an update: events one after another up to the end of the payload, each a u8 type and
 * the event's own fields (its onEventB):
 * <ul>
 * <li>1 {@link TextOpcode}: str? name; when not null: u8 (unused), s8, s8: the channel's name and
 * its two rank bytes;</li>
 * <li>2 {@link IntScriptComponent}: i32 value, u8 (unused), [u8 255, else i64 (unused)]: the
 * channel's settings value;</li>
 * <li>3 {@link SceneLoader}: u8 (unused), u16 member index, s8 rank, u16 world, i64 (unused), str
 * name, u8 (unused): a member already in the channel.</li>
 * </ul>
 */
public class ClanChannelUpdate {

    final ArrayList<AbstractCodecBase> events = new ArrayList<>();

    /** Reads the events from buffer's position up to end (an unmultiplied position). */
    static ClanChannelUpdate decode(Buffer buffer, int end) {
        ClanChannelUpdate update = new ClanChannelUpdate();
        while (buffer.position * 769523041 < end) {
            int type = buffer.readUnsignedByte((byte) 0);
            AbstractCodecBase event;
            switch (type) {
                case 1: event = new TextOpcode(update); break;
                case 2: event = new IntScriptComponent(update); break;
                case 3: event = new SceneLoader(update); break;
                default: throw new IllegalStateException("clan channel event " + type);
            }
            event.onEventB(buffer, -1820217603);
            update.events.add(event);
        }
        return update;
    }

    void applyTo(TextHolder channel) {
        for (AbstractCodecBase event : this.events) {
            event.onEventC(channel, 0);
        }
    }
}
