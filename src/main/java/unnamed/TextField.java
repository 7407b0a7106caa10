package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/**
 * The editing state of a text-field component (type 12): its text, laid out in a TextBuffer,
 * the caret and the other end of the selection (mark), the view offset, and whether it is
 * focused and may be edited. InputHandler drives it from the keyboard, SceneRenderer from the
 * mouse, WidgetDrawer draws it. caretPos and markPos are stored multiplied.
 */
public class TextField {
    public final TextBuffer buffer = new TextBuffer();
    /** Text shown while the field is empty and not focused. */
    public final TextBuffer placeholder = new TextBuffer();
    public int caretPos;
    public int markPos;
    /** Set by every change of the text, for the interface code to pick up. */
    public boolean dirty;
    boolean focused;
    boolean editable = true;
    /** 0: enter types a new line; otherwise enter submits (shift+enter still breaks a multi-line field). */
    int submitMode;
    boolean multiLine;
    /** Most characters the field takes, 0 for no cap. */
    int maxLength;
    /** View offset of the text inside the component. */
    int offsetX;
    int offsetY;
    /** Frames since the caret last moved; the caret blinks on it. */
    int blinkCycle;

    int caret() {
        return this.caretPos * -1662143183;
    }

    int mark() {
        return this.markPos * 1726926401;
    }

    void setCaret(int position, boolean extend) {
        int size = this.buffer.getCellCount();
        if (position < 0) {
            position = 0;
        }
        if (position > size) {
            position = size;
        }
        this.caretPos = position * -270040111;
        if (!extend) {
            this.markPos = position * 228082113;
        }
        this.blinkCycle = 0;
    }

    boolean hasSelection() {
        return caret() != mark();
    }

    /** Removes the selected text, leaving the caret where it began. */
    void deleteSelection() {
        int start = Math.min(caret(), mark());
        int end = Math.max(caret(), mark());
        if (start != end) {
            this.buffer.removeRange(start, end);
            setCaret(start, false);
            this.dirty = true;
        }
    }

    void insert(String text) {
        if (!this.editable) {
            return;
        }
        deleteSelection();
        InsertResult result = this.buffer.insertText(text, caret(), this.maxLength, -1658427224);
        setCaret(result.getSlot(), false);
        this.dirty = true;
    }

    public static boolean isEditable(TextField field, int guard) {
        return field.editable;
    }

    public boolean hasFocus(int guard) {
        return this.focused;
    }

    public void setFocused(boolean focused, int guard) {
        this.focused = focused;
        this.blinkCycle = 0;
    }

    public static int getAuxValue(TextField field, int guard) {
        return field.submitMode;
    }

    public boolean hasLines(int guard) {
        return this.multiLine;
    }

    public void typeChar(char ch, byte guard) {
        insert(String.valueOf(ch));
    }

    public void typeChar(int ch, byte guard) {
        insert(String.valueOf((char) ch));
    }

    public void selectAll(byte guard) {
        this.markPos = 0;
        setCaret(this.buffer.getCellCount(), true);
    }

    String selectedText() {
        String text = this.buffer.toText();
        int start = Math.min(caret(), mark());
        int end = Math.max(caret(), mark());
        return text.substring(Math.min(start, text.length()), Math.min(end, text.length()));
    }

    static Clipboard systemClipboard(Clipboard clipboard) {
        return clipboard != null ? clipboard : Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /** Moves the selection to the clipboard (ctrl+X). */
    public void pasteFromClipboard(Clipboard clipboard, int guard) {
        if (hasSelection() && this.editable) {
            copyOrCut(clipboard, (byte) 0);
            deleteSelection();
        }
    }

    /** Replaces the selection with the clipboard's text (ctrl+V). */
    public void pasteChecked(Clipboard clipboard, int guard) {
        try {
            Object data = systemClipboard(clipboard).getData(DataFlavor.stringFlavor);
            if (data instanceof String) {
                insert((String) data);
            }
        } catch (Exception e) {
            // Nothing usable on the clipboard: the text stays as it is.
        }
    }

    /** Copies the selection to the clipboard (ctrl+C). */
    public void copyOrCut(Clipboard clipboard, byte guard) {
        if (hasSelection()) {
            StringSelection selection = new StringSelection(selectedText());
            systemClipboard(clipboard).setContents(selection, selection);
        }
    }

    public void backspace(byte guard) {
        if (!this.editable) {
            return;
        }
        if (hasSelection()) {
            deleteSelection();
        } else if (caret() > 0) {
            setCaret(this.buffer.removeRange(caret() - 1, caret()), false);
            this.dirty = true;
        }
    }

    public void deleteAtCaret(int guard) {
        if (!this.editable) {
            return;
        }
        if (hasSelection()) {
            deleteSelection();
        } else if (caret() < this.buffer.getCellCount()) {
            this.buffer.removeRange(caret(), caret() + 1);
            this.dirty = true;
        }
    }

    static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /** The start of the word before position. */
    int wordLeft(int position) {
        String text = this.buffer.toText();
        int pos = Math.min(position, text.length());
        while (pos > 0 && !isWordChar(text.charAt(pos - 1))) {
            pos--;
        }
        while (pos > 0 && isWordChar(text.charAt(pos - 1))) {
            pos--;
        }
        return pos;
    }

    /** The end of the word after position. */
    int wordRight(int position) {
        String text = this.buffer.toText();
        int pos = Math.min(position, text.length());
        while (pos < text.length() && !isWordChar(text.charAt(pos))) {
            pos++;
        }
        while (pos < text.length() && isWordChar(text.charAt(pos))) {
            pos++;
        }
        return pos;
    }

    /** Deletes the word before the caret. */
    public static void deleteWordStatic(TextField field, byte guard) {
        if (!field.editable) {
            return;
        }
        if (field.hasSelection()) {
            field.deleteSelection();
            return;
        }
        int start = field.wordLeft(field.caret());
        if (start < field.caret()) {
            field.setCaret(field.buffer.removeRange(start, field.caret()), false);
            field.dirty = true;
        }
    }

    /** Deletes the word after the caret. */
    public void deleteTo(int guard) {
        if (!this.editable) {
            return;
        }
        if (hasSelection()) {
            deleteSelection();
            return;
        }
        int end = wordRight(caret());
        if (end > caret()) {
            this.buffer.removeRange(caret(), end);
            this.dirty = true;
        }
    }

    /** One character left. */
    public static void moveLeftOrStart(TextField field, boolean extend, int guard) {
        if (!extend && field.hasSelection()) {
            field.setCaret(Math.min(field.caret(), field.mark()), false);
        } else {
            field.setCaret(field.caret() - 1, extend);
        }
    }

    /** One character right. */
    public static void moveLeftOrEnd(TextField field, boolean extend, int guard) {
        if (!extend && field.hasSelection()) {
            field.setCaret(Math.max(field.caret(), field.mark()), false);
        } else {
            field.setCaret(field.caret() + 1, extend);
        }
    }

    /** One word left. */
    public void extendUp(boolean extend, int guard) {
        setCaret(wordLeft(caret()), extend);
    }

    /** One word right. */
    public void extendDown(boolean extend, int guard) {
        setCaret(wordRight(caret()), extend);
    }

    int lineStep(int lines) {
        if (this.buffer.isEmpty((byte) 1)) {
            return caret();
        }
        return TextBuffer.findCaretPosition(this.buffer, caret(), lines, (byte) 1);
    }

    /** One row up. */
    public void extendRight(boolean extend, int guard) {
        setCaret(lineStep(-1), extend);
    }

    /** One row down. */
    public void extendLeft(boolean extend, int guard) {
        setCaret(lineStep(1), extend);
    }

    int lineHeight() {
        return this.buffer.style == null ? 0 : this.buffer.style.lineHeight;
    }

    /** Rows a page moves: the field's line cap when it has one, else every row of the text. */
    int visibleRows() {
        int rows = this.buffer.getMaxLines();
        if (rows <= 0) {
            int lineHeight = lineHeight();
            rows = lineHeight <= 0 ? 1 : contentHeight() / lineHeight + 1;
        }
        return Math.max(1, rows);
    }

    int contentHeight() {
        return this.buffer.style == null ? 0 : this.buffer.getContentHeight();
    }

    /** One page up. */
    public static void moveCaretWithCheck(TextField field, boolean extend, int guard) {
        field.setCaret(field.lineStep(-field.visibleRows()), extend);
    }

    /** One page down. */
    public void extendToPrevLine(boolean extend, int guard) {
        setCaret(lineStep(visibleRows()), extend);
    }

    /** Start of the caret's row. */
    public static void moveToEnd(TextField field, boolean extend, int guard) {
        int position = field.caret() >= field.buffer.getCellCount() && field.caret() > 0
                ? field.buffer.findLineStartAlt3(field.caret() - 1, false, 777654286)
                : field.buffer.findLineStartAlt3(field.caret(), false, 777654286);
        field.setCaret(position, extend);
    }

    /** End of the caret's row. */
    public void extendToLineEnd(boolean extend, byte guard) {
        int size = this.buffer.getCellCount();
        int end = this.buffer.findLineEnd(caret(), false, -925807128);
        if (end < size && this.buffer.getCellAt(end).character != '\n') {
            end++;
        }
        setCaret(end, extend);
    }

    /** Start of the text. */
    public static void setNewline(TextField field, boolean extend, int guard) {
        field.setCaret(0, extend);
    }

    /** End of the text. */
    public void moveToStartFlag(boolean extend, byte guard) {
        setCaret(this.buffer.getCellCount(), extend);
    }

    /** Start of the text. */
    public void extendToNextLine(boolean extend, int guard) {
        setCaret(0, extend);
    }

    /** End of the text. */
    public static void moveToEndStatic(TextField field, boolean extend, int guard) {
        field.setCaret(field.buffer.getCellCount(), extend);
    }

    /** Scrolls the view one row up. */
    public void clampViewY(short guard) {
        this.offsetY = Math.max(0, this.offsetY - Math.max(1, lineHeight()));
    }

    /** Scrolls the view one row down, no further than the text reaches. */
    public static void clampScrollAtStatic(TextField field, int guard) {
        int limit = Math.max(0, field.contentHeight() - field.lineHeight());
        field.offsetY = Math.min(limit, field.offsetY + Math.max(1, field.lineHeight()));
    }

    /**
     * A press at x, y inside the component places the caret; with shift held it extends the
     * selection, with ctrl held it selects the word.
     */
    public static void onPress(TextField field, int x, int y, boolean word, boolean extend, int guard) {
        int position = field.buffer.hitTest(x + field.offsetX, y + field.offsetY, 0);
        if (word) {
            field.setCaret(field.wordLeft(position), false);
            field.setCaret(field.wordRight(position), true);
        } else {
            field.setCaret(position, extend);
        }
    }

    /** A drag to x, y: the selection follows the pointer. */
    public static void onDrag(TextField field, int x, int y, int guard) {
        field.setCaret(field.buffer.hitTest(x + field.offsetX, y + field.offsetY, 0), true);
    }

    public void setCaretAndRedraw(int position, boolean extend, int guard) {
        setCaret(position, extend);
    }

    /** The end of the word at or after position, as an Integer in a ValueHolder (TileObjectNode). */
    public static ValueHolder lineRangeAt(TextField field, int position, int guard) {
        return new ValueHolder(field.wordRight(position));
    }

    public int getOffsetX(int guard) {
        return this.offsetX;
    }

    public int getOffsetY(int guard) {
        return this.offsetY;
    }

    public static int getSelectionStart(TextField field, short guard) {
        return field.mark();
    }

    public int getSelectionEnd(int guard) {
        return caret();
    }

    /** True while the caret shows: the field is focused and in the visible half of a blink. */
    public static boolean getCursor(TextField field, int guard) {
        field.blinkCycle++;
        return field.focused && field.blinkCycle % 40 < 20;
    }

    public static TextBuffer getText(TextField field, int guard) {
        return field.buffer;
    }

    public TextBuffer getPlaceholder(int guard) {
        return this.placeholder;
    }

    /** True once the text has a font to be laid out with. */
    public static boolean isReady(TextField field, int guard) {
        return field.buffer.style != null;
    }

    /** Told of every change of the text, and the one told when enter submits the field. */
    final java.util.List<FieldListener> listeners = new java.util.ArrayList<>();
    FieldActionListener actionListener;

    public void addListener(FieldListener listener, int guard) {
        this.listeners.add(listener);
    }

    public static void setActionListener(TextField field, FieldActionListener listener, byte guard) {
        field.actionListener = listener;
    }
}
