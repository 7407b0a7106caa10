/*
 * Decodes an optional string with two byte fields from a Buffer and copies them into a TextHolder.
 * Each onEvent reader (B, D, E, G, H) reads a nullable string and, only when one is present, skips
 * one unsigned byte and then reads flagA and flagB. Each writer (A, C, F, I) sets holder.text and
 * copies the flags only when text is not null.
 */
package unnamed;

public class TextOpcode extends AbstractCodecBase {

    String text;
    byte flagA;
    final ClanChannelUpdate container;
    byte flagB;
    public static final String DATE_FORMAT_MESSAGE = "Please ensure date follows the format";
    static final int CODE_A = 334;
    static final int CODE_B = 19;
    static boolean loaded;
    /** Set while the middle mouse button turns the camera. */
    static boolean middleMouseCamera;
    static final int CODE_C = 0;

    @Override
    void onEventD(Buffer buffer) {
        text = buffer.readNullableString(1889136590);
        // When the string is absent nothing more is read, so flagA and flagB keep whatever an
        // earlier read left in them.
        if (text != null) {
            // The unsigned byte is read and not kept, which moves the buffer to the two flag
            // bytes.
            buffer.readUnsignedByte((byte) -22);
            flagA = buffer.readByte(176581882);
            flagB = buffer.readByte(176581882);
        }
    }

    @Override
    void onEventB(Buffer buffer, int unused) {
        try {
            // Same layout as onEventD, except that a RuntimeException is rethrown through
            // FriendManager.wrapException.
            text = buffer.readNullableString(1889136590);
            if (text != null) {
                buffer.readUnsignedByte((byte) -93);
                flagA = buffer.readByte(176581882);
                flagB = buffer.readByte(176581882);
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iu.ag(" + ')');
        }
    }

    @Override
    void onEventC(TextHolder holder, int unused) {
        try {
            // A null text still overwrites holder.text, but holder.flagA and holder.flagB then
            // keep their previous values.
            holder.text = text;
            if (null != text) {
                holder.flagA = flagA;
                holder.flagB = flagB;
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "iu.af(" + ')');
        }
    }

    @Override
    void onEventF(TextHolder holder) {
        holder.text = text;
        if (null != text) {
            holder.flagA = flagA;
            holder.flagB = flagB;
        }
    }

    @Override
    void onEventE(Buffer buffer) {
        text = buffer.readNullableString(1889136590);
        if (text != null) {
            buffer.readUnsignedByte((byte) -110);
            flagA = buffer.readByte(176581882);
            flagB = buffer.readByte(176581882);
        }
    }

    @Override
    void onEventG(Buffer buffer) {
        text = buffer.readNullableString(1889136590);
        if (text != null) {
            buffer.readUnsignedByte((byte) -6);
            flagA = buffer.readByte(176581882);
            flagB = buffer.readByte(176581882);
        }
    }

    @Override
    void onEventH(Buffer buffer) {
        text = buffer.readNullableString(1889136590);
        if (text != null) {
            buffer.readUnsignedByte((byte) -10);
            flagA = buffer.readByte(176581882);
            flagB = buffer.readByte(176581882);
        }
    }

    @Override
    void onEventI(TextHolder holder) {
        holder.text = text;
        if (null != text) {
            holder.flagA = flagA;
            holder.flagB = flagB;
        }
    }

    public static int getWidth(RegionData region) {
        return region == null ? region.getLevelScaled() : -2027253869 * region.baseX;
    }

    TextOpcode(ClanChannelUpdate container) {
        this.container = container;
    }

    @Override
    void onEventA(TextHolder holder) {
        holder.text = text;
        if (null != text) {
            holder.flagA = flagA;
            holder.flagB = flagB;
        }
    }
}
