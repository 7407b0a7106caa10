package unnamed;

import java.util.ArrayList;

/**
 * An update to a clan's settings: the records (BaseHandler) that are applied to a ClanSettings.
 * <p>
 * Layout of an update: records one after another up to the end of the payload, each a u8 type
 * and the record's own fields (its readState):
 * <ul>
 * <li>1 {@link ScriptOpcodeSet}: str name, i32 (unused): the settings' name;</li>
 * <li>2 {@link NamedTimestampEntry}: [u8 255 for no key, else i64 key], str? name, i32 value: a member;</li>
 * <li>3 {@link IntByteEntry}: i32 id, s8 value: a setting holding a small int;</li>
 * <li>4 {@link TimedOpcode}: i32 id, i64 value: a setting holding a long;</li>
 * <li>5 {@link StringOpcode}: i32 id, str value: a setting holding a string.</li>
 * </ul>
 */
public class ClanSettingsUpdate {

    final ArrayList<BaseHandler> records = new ArrayList<>();

    /** Reads the records from buffer's position up to end (an unmultiplied position). */
    static ClanSettingsUpdate decode(Buffer buffer, int end) {
        ClanSettingsUpdate group = new ClanSettingsUpdate();
        while (buffer.position * 769523041 < end) {
            int type = buffer.readUnsignedByte((byte) 0);
            BaseHandler record;
            switch (type) {
                case 1: record = new ScriptOpcodeSet(group); break;
                case 2: record = new NamedTimestampEntry(group); break;
                case 3: record = new IntByteEntry(group); break;
                case 4: record = new TimedOpcode(group); break;
                case 5: record = new StringOpcode(group); break;
                default: throw new IllegalStateException("clan settings record " + type);
            }
            record.readState(buffer, 85221944);
            group.records.add(record);
        }
        return group;
    }

    /** Applies the records in order. */
    void applyTo(ClanSettings settings) {
        for (BaseHandler record : this.records) {
            record.applyState(settings, (short) 0);
        }
    }
}
