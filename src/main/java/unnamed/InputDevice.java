package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The keyboard listener of the game canvas. It turns AWT key events into the client's key codes
 * and hands each event to its listeners in order (the focused text field's InputHandler before
 * the KeyBuffer) until one keeps it.
 * <p>
 * Key codes (0..111): F1-F12 1-12, escape 13, the digit row 1-9, 0, minus, equals 16-27, the
 * letter rows Q-P 32-41 with [ ] at 42-43, A-L 48-56 with ; ' at 57-58, Z-M 64-70 with , . / \
 * at 71-74, tab 80, shift 81, ctrl 82, space 83, enter 84, backspace 85, alt 86, the arrows
 * left, right, up, down 96-99, insert 100, delete 101, home 102, end 103, page up 104, page
 * down 105.
 */
public class InputDevice implements KeyListener, FocusListener {
    /** Client key code of each AWT virtual key code, -1 for keys the client ignores. */
    static final int[] CODES = new int[256];

    static {
        java.util.Arrays.fill(CODES, -1);
        for (int i = 0; i < 12; i++) {
            CODES[KeyEvent.VK_F1 + i] = 1 + i;
        }
        CODES[KeyEvent.VK_ESCAPE] = 13;
        String digits = "1234567890";
        for (int i = 0; i < digits.length(); i++) {
            CODES[digits.charAt(i)] = 16 + i;
        }
        CODES[KeyEvent.VK_MINUS] = 26;
        CODES[KeyEvent.VK_EQUALS] = 27;
        row("QWERTYUIOP", 32);
        CODES[KeyEvent.VK_OPEN_BRACKET] = 42;
        CODES[KeyEvent.VK_CLOSE_BRACKET] = 43;
        row("ASDFGHJKL", 48);
        CODES[KeyEvent.VK_SEMICOLON] = 57;
        CODES[KeyEvent.VK_QUOTE] = 58;
        row("ZXCVBNM", 64);
        CODES[KeyEvent.VK_COMMA] = 71;
        CODES[KeyEvent.VK_PERIOD] = 72;
        CODES[KeyEvent.VK_SLASH] = 73;
        CODES[KeyEvent.VK_BACK_SLASH] = 74;
        CODES[KeyEvent.VK_TAB] = 80;
        CODES[KeyEvent.VK_SHIFT] = 81;
        CODES[KeyEvent.VK_CONTROL] = 82;
        CODES[KeyEvent.VK_SPACE] = 83;
        CODES[KeyEvent.VK_ENTER] = 84;
        CODES[KeyEvent.VK_BACK_SPACE] = 85;
        CODES[KeyEvent.VK_ALT] = 86;
        CODES[KeyEvent.VK_LEFT] = 96;
        CODES[KeyEvent.VK_RIGHT] = 97;
        CODES[KeyEvent.VK_UP] = 98;
        CODES[KeyEvent.VK_DOWN] = 99;
        CODES[KeyEvent.VK_INSERT] = 100;
        CODES[KeyEvent.VK_DELETE] = 101;
        CODES[KeyEvent.VK_HOME] = 102;
        CODES[KeyEvent.VK_END] = 103;
        CODES[KeyEvent.VK_PAGE_UP] = 104;
        CODES[KeyEvent.VK_PAGE_DOWN] = 105;
    }

    static void row(String keys, int first) {
        for (int i = 0; i < keys.length(); i++) {
            CODES[keys.charAt(i)] = first + i;
        }
    }

    final CharPredicates[] listeners;

    public InputDevice(CharPredicates... listeners) {
        this.listeners = listeners;
    }

    /** The client key code of the event, or -1. */
    static int codeOf(KeyEvent event) {
        int key = event.getKeyCode();
        return key >= 0 && key < CODES.length ? CODES[key] : -1;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        int code = codeOf(event);
        if (code < 0) {
            return;
        }
        for (CharPredicates listener : this.listeners) {
            if (listener != null && listener.isPairMatch(code, 825241857)) {
                event.consume();
                return;
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent event) {
        int code = codeOf(event);
        if (code < 0) {
            return;
        }
        for (CharPredicates listener : this.listeners) {
            if (listener != null && listener.isInRange(code, 0)) {
                event.consume();
                return;
            }
        }
    }

    @Override
    public void keyTyped(KeyEvent event) {
        char ch = event.getKeyChar();
        if (ch == KeyEvent.CHAR_UNDEFINED || ch < ' ' || ch == 127) {
            return;
        }
        for (CharPredicates listener : this.listeners) {
            if (listener != null && listener.matchesCharFlag(ch, (byte) 0)) {
                event.consume();
                return;
            }
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
        for (CharPredicates listener : this.listeners) {
            if (listener != null) {
                listener.matchesBoolFlag(true, (byte) 0);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent event) {
        for (CharPredicates listener : this.listeners) {
            if (listener != null) {
                listener.matchesBoolFlag(false, (byte) 0);
            }
        }
    }
}
