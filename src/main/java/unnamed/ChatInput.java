package unnamed;

/**
 * The chat box's input line in game: the keys that no focused text field took (client.keyBuffer)
 * type into it, backspace takes a character back, and Enter sends the line as public chat
 * (ByteBuffer.buildPacket, whose effect prefixes it may start with) and clears it.
 */
public class ChatInput {
    /** Most characters that a line holds. */
    static final int MAX_LENGTH = 80;
    /** Chat mode of public chat, the first byte that the packet carries. */
    static final int PUBLIC = 0;
    /** Where the line is drawn: below the chat box's messages. */
    static final int X = 11;
    static final int Y = 492;

    /** The line typed so far. */
    static String line = "";

    /** Takes this cycle's keys. */
    static void cycle(KeyBuffer keys) {
        while (keys.nextEvent(0)) {
            int code = keys.lastKey * -1564694469;
            char typed = keys.lastChar;
            if (code == 84) {
                send();
            } else if (code == 85) {
                line = line.isEmpty() ? line : line.substring(0, line.length() - 1);
            } else if (code == -1 && line.length() < MAX_LENGTH) {
                line += typed;
            }
        }
    }

    /** Sends the line, unless it is blank. */
    static void send() {
        String text = line.trim();
        line = "";
        if (text.isEmpty() || client.serverConnection.cipher == null) {
            return;
        }
        client.serverConnection.send(ByteBuffer.buildPacket(PUBLIC, text, WidgetDrawer.current, 0, 0), 2034800314);
    }

    /** Draws the line with the local player's name before it and a cursor after it. */
    static void draw(Font font) {
        if (font == null) {
            return;
        }
        ClientPlayer self = client.localPlayer();
        String name = self == null || self.getName() == null ? client.username : self.getName();
        Drawing2D.fillRect(X - 4, Y - 13, 506, 17, 0);
        font.drawLeft(name + ": <col=00ffff>" + line + "*", X, Y, 0xffffff, 0, null);
    }
}
