package unnamed;

/**
 * Opens the chat text of a player update. The text is a length (an unsigned short smart: one
 * byte below 128, else two bytes minus 32768) followed by that many Windows-1252 bytes.
 */
public class ChatTextCodec {

    /** Reads the length and the text bytes that follow it, and returns a buffer over those bytes. */
    public static Buffer openReader(Buffer buffer, short guard) {
        int length = buffer.readUnsignedShortSmart(0);
        byte[] bytes = new byte[length];
        buffer.readBytes(bytes, 0, length, 0);
        return new Buffer(bytes);
    }

    /** Writes chat text the way openReader reads it: the byte count as a smart, then the bytes. */
    public static void writeText(Buffer buffer, String text, int guard) {
        byte[] bytes = new byte[text.length()];
        int length = TextEncoder.encode(text, 0, text.length(), bytes, 0, 0);
        buffer.writeSmartChecked(length, 0);
        buffer.writeBytes(bytes, 0, length, 0);
    }
}
