package unnamed;

import java.util.Iterator;

/**
 * The chat box: the newest messages of the chat history (ChatHistory), one line each, newest at
 * the bottom, over the lower left of the game's screen.
 */
final class ChatBox {

    /** The box's place and size on the fixed-mode canvas. */
    static final int X = 7;
    static final int Y = 345;
    static final int WIDTH = 506;
    static final int HEIGHT = 130;
    static final int LINE_HEIGHT = 14;

    private ChatBox() {
    }

    /** Draws the box with font; only the box when the font is not loaded yet. */
    static void draw(Font font) {
        Drawing2D.fillRectAlpha(X, Y, WIDTH, HEIGHT, 0, 128);
        if (font == null) {
            return;
        }
        int y = Y + HEIGHT - 6;
        synchronized (ChatHistory.history) {
            for (Iterator<ChatHistory> it = ChatHistory.history.descendingIterator(); it.hasNext() && y > Y + LINE_HEIGHT; y -= LINE_HEIGHT) {
                ChatHistory message = it.next();
                font.drawStringAlt(lineOf(message), X + 4, y, colourOf(message.type), 0);
            }
        }
    }

    /** A message as its line shows it: with its sender where it has one. */
    static String lineOf(ChatHistory message) {
        String sender = message.sender.isEmpty() ? "" : message.sender + ": ";
        return message.type == 3 ? "From " + sender + message.text : sender + message.text;
    }

    /** Game messages and notices white, public chat yellow, private cyan, the friends chat red. */
    static int colourOf(int type) {
        switch (type) {
            case 1:
            case 2:
            case 90:
            case 91:
                return 0xffff00;
            case 3:
                return 0x00ffff;
            case 9:
                return 0xff8080;
            default:
                return 0xffffff;
        }
    }
}
