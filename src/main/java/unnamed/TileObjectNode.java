/*
 * A KeyedNode that carries a TileObject together with its plane, orientation, X and Y size and a
 * renderable.
 */
package unnamed;

import net.runelite.api.TileObject;

class TileObjectNode extends KeyedNode {
    public int orientation;
    public int sizeX;
    public int sizeY;
    public TileObject tileObject;
    public int plane;
    public RectFactory renderable;

    public static void refreshObject(TextField field, boolean redraw) {
        // The caret moves to the value that lineRangeAt returns only while the caret reading is
        // below the buffer's cell count, and redraw is passed through.
        if (field.caretPos * -1662143183 < TextBuffer.getCellCountStatic(field.buffer, (byte) -112)) {
            field.setCaretAndRedraw(((Integer) TextField.lineRangeAt(field, 1 + -1662143183 * field.caretPos, 742259728).value).intValue(), redraw, 234742300);
        }

    }

    public TileObjectNode() {
    }
}
