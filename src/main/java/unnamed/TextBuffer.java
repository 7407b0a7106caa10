/*
 * Holds editable text as a list of TextCell objects, one per character, and lays them out into
 * positioned lines using the current Font's width table. Every edit and every setting change ends
 * in relayout, either directly or through notifyChanged, which recomputes x and y for the lines
 * the change can affect. In multi-line mode it wraps at maxWidth, and it can wrap at the last
 * space. Queries such as hitTest, findCaretPosition, getLineWidth and getRowCount read those
 * stored coordinates back rather than measuring again. Integer settings and cell coordinates are
 * stored multiplied by fixed constants and are multiplied again on every access, so new code
 * touching a field must use the same constants as the accessors beside it. Many methods check a
 * dummy argument and throw IllegalStateException or return early on a mismatch; runtime exceptions
 * are passed with a tag string to FriendManager.wrapException, and its result is thrown.
 */
package unnamed;

import java.util.ArrayList;

public class TextBuffer {

   static final int FLAG_SET = 1;
   static final int FLAG_ON = 1;
   static final int FLAG_OFF = 0;
   /**
    * Masking switch. When measureCell reads it through -535308319 as nonzero, every cell except a
    * newline is measured as charWidths[42], unless the caller passes plain = true. setWrapState
    * and the other setters of this field relayout the whole text when the value changes.
    */
   int wrapState;
   public static final int DEFAULT_ONE = 1;
   public static final int DEFAULT_ZERO = 0;
   static final int ZERO_VALUE = 0;
   static final int NINE_VALUE = 9;
   /**
    * Line width limit, read as maxWidth * 1080909591. Layout checks it only when isMultiLine is
    * true, and hitTest sends any x beyond it to the end of the text.
    */
   int maxWidth = 827602777;
   /**
    * Read as maxLines * -982399169. A value above 1 turns on multi-line layout and width wrapping,
    * and any nonzero value caps the number of rows that insertText keeps.
    */
   int maxLines = -921020607;
   /**
    * Passed as the limit by setText and its relatives; insertText treats a limit of 0 as no size
    * limit.
    */
   public static final int ZERO_OFFSET = 0;

   /**
    * Vertical anchor, read through 1652530431. With 0 the first line stays at y 0, while 1 and 2
    * shift every cell up by half or all of the text height after a whole-text layout. It also
    * decides how wide a span lineSpan asks relayout to redo.
    */
   int alignment;

   /**
    * Distance added to the line y for each new line, and also the height of a line's band in
    * hitTest. It is read through -2054501615 and is filled from style.lineHeight when it is still
    * zero at the moment a style is set.
    */
   int lineSpacing;

   boolean dirty;

   /**
    * Supplies charWidths, indexed by character code, and lineHeight. Layout does nothing while it
    * is null, and hitTest and the caret search return 0.
    */
   Font style;

   /**
    * One TextCell per character, in text order. The line scans and hitTest treat a change in y
    * between neighbouring cells as a line break and expect later lines to have larger y.
    */
   ArrayList cells;

   /**
    * Horizontal anchor, read through -1042239809. Layout starts each line at minus
    * directionOffsetAlt, so 0 starts lines at x 0, 1 centres them on 0 and 2 ends them at 0.
    */
   int direction = 0;
   /**
    * Read through 1454813673. The value 1 makes an overflowing line break at its last space or
    * newline, moving that character and the rest of the word down, and makes deletions relayout
    * from an earlier space or tab.
    */
   int wrapMode;

   /**
    * Maps the switch value 0, 1 or 2 to an offset of 0, width / 2 or width, and any other value to
    * 0. Example: with value 1, width 50 gives 25, and so does 51 because of integer division.
    */
   public int alignOffset(int width) {
       switch ((1562597119 * direction)) {
          case 0:
             return 0;
          case 1:
             return width / 2;
          case 2:
             return width;
          default:
             return 0;
        }
    }

   /**
    * Casts the stored element. An index outside 0..size-1 makes ArrayList throw
    * IndexOutOfBoundsException, which goes to FriendManager.wrapException. The byte argument is
    * not read.
    */
   public TextCell getCell(int index, byte dummy) {
      try {
         return (TextCell) cells.get(index);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ag(" + ')');
      }
    }

   /**
    * Width of the final cell through measureCell with masking applied, or 0 for an empty buffer.
    * On the empty path dummy must be above 321005846 or IllegalStateException is raised, and every
    * caller here passes a larger value. hitTest and getLineWidth add this width to the last cell's
    * x to get the right edge of the text.
    */
   public static int lastCellWidth(TextBuffer buffer, int dummy) {
      if (buffer == null) {
          return buffer.measureCellAtIndexAlt(dummy);
      }
      try {
         if (buffer.isEmpty((byte) 1)) {
            if (dummy <= 321005846) {
               throw new IllegalStateException();
            }
            return 0;
         }
         // The byte 113 meets measureCell's rule that dummy exceed 9.
         return buffer.measureCell((TextCell) buffer.cells.get(buffer.cells.size() - 1), false, (byte) 113);
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.aw(" + ')');
      }
   }

   /**
    * Every caller passes 1; the argument is not read.
    */
   public boolean isEmpty(byte dummy) {
      try {
         return cells.isEmpty();
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.ae(" + ')');
      }
   }

   /**
    * The span 0..size always makes lineSpan return the whole text, so every position and the
    * vertical alignment shift are recomputed from y 0. The negative byte meets relayout's guard.
    */
   void refreshAll() {
      relayout(this, 0, cells.size(), (byte) -66);
   }

   /**
    * Stores the masking value only when it differs from the current one. A dummy of 333964786 or
    * more returns without storing anything. A real change relayouts the whole text, because masked
    * and unmasked cells can differ in width.
    */
   public void setWrapState(int value, int dummy) {
      try {
         if (value != (-535308319 * wrapState)) {
            if (dummy >= 333964786) {
                return;
            }
            wrapState = value * -333272031;
            notifyChanged(87073123);
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ap(" + ')');
      }
    }

   /**
    * Measures a cell by measureCell's rules for newline, masking, tab and zero width, but with no
    * dummy check. Its masking test reads wrapState through 1736515100.
    */
   public static int charWidth(TextBuffer buffer, TextCell cell, boolean plain) {
      if (buffer == null) {
          buffer.toText();
      }
      if ('\n' == cell.character) {
         return 0;
      } else if (!plain && (1736515100 * buffer.wrapState) != 0) {
         return buffer.style.charWidths[42];
      } else {
         int width = buffer.style.charWidths[cell.character];
         if (width == 0) {
            if ('\t' == cell.character) {
               return buffer.style.charWidths[32] * 3;
            } else {
               return buffer.style.charWidths[32];
            }
         } else {
            return width;
         }
      }
    }

   /**
    * Replaces the Font. When the new one is not null, a zero lineSpacing is filled from its
    * lineHeight and a non-empty buffer is relayouted. dummy must be exactly 5310 whenever the
    * style actually changes, or IllegalStateException is raised. Setting the same Font again, or
    * null, runs no relayout, so stored coordinates stay as they were.
    */
   public void setStyle(Font newStyle, short dummy) {
      try {
         if (style != newStyle) {
            if (dummy != 5310) {
                throw new IllegalStateException();
            }
            style = newStyle;
            if (style != null) {
               if (dummy != 5310) {
                   throw new IllegalStateException();
               }
               // Only an unset spacing is replaced, so an explicit setLineSpacing survives later
               // font changes. Example: lineHeight 12 with spacing 0 gives spacing 12, but a
               // spacing of 15 stays 15.
               if ((lineSpacing * -2054501615) == 0) {
                  if (dummy != 5310) {
                      throw new IllegalStateException();
                  }
                  lineSpacing = style.lineHeight * -379091471;
               }
               // An empty buffer has no cells to position, so the relayout is skipped.
               if (!isEmpty((byte) 1)) {
                  if (dummy != 5310) {
                      throw new IllegalStateException();
                  }
                  notifyChanged(30133136);
               }
            }
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.al(" + ')');
      }
    }

   /**
    * Walks backward from index and returns the first index whose predecessor lies on a line with
    * smaller y, which is the first cell of index's line. With skipLine true the first boundary is
    * passed over and the start of the preceding line is returned. An index at or past the end, or
    * a scan that reaches the top, gives 0. Example with y values 0,0,10,10,20: index 3 gives 2,
    * and with skipLine it gives 0.
    */
   int findLineStart(int index, boolean skipLine) {
      if (index < cells.size()) {
         int lineY = ((TextCell) cells.get(index)).y * -2113079047;

         for (int pos = index; pos > 0; --pos) {
            if (((TextCell) cells.get(pos - 1)).y * -2113079047 < lineY) {
               if (!skipLine) {
                  return pos;
               }

               // Dropping skipLine and taking the earlier line's y makes the next boundary found
               // the start of that earlier line.
               skipLine = false;
               lineY = ((TextCell) cells.get(pos - 1)).y * -2113079047;
            }
         }
      }

      return 0;
   }

   /**
    * Stores the spacing and relayouts the whole text only when the value differs, so repeating the
    * same spacing costs no layout. The dummy argument is not read.
    */
   public void setLineSpacing(int value, int dummy) {
      try {
         if (lineSpacing * -2054501615 != value) {
            lineSpacing = value * -379091471;
            notifyChanged(1691461221);
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ao(" + ')');
      }
    }

   /**
    * Builds a TextRange with its bounds ordered low to high. Equal bounds, or a bound greater than
    * size, give the empty range (0, 0). Example with 10 cells: (7, 3) gives (3, 7) and (3, 11)
    * gives (0, 0). A dummy of -1474732232 raises IllegalStateException on every path except a
    * start beyond size.
    */
   public TextRange createRange(int start, int end, int dummy) {
      try {
         if (start == end) {
            if (dummy == -1474732232) {
               throw new IllegalStateException();
            }
            return new TextRange(this, 0, 0);
         }
         if (start <= cells.size()) {
            if (dummy == -1474732232) {
                throw new IllegalStateException();
            }
            if (end <= cells.size()) {
               if (end < start) {
                  if (dummy == -1474732232) {
                     throw new IllegalStateException();
                  }
                  return new TextRange(this, end, start);
               }
               return new TextRange(this, start, end);
            }
            if (dummy == -1474732232) {
                throw new IllegalStateException();
            }
         }
         return new TextRange(this, 0, 0);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.av(" + ')');
      }
    }

   /**
    * Wraps the character in a one-character String and reuses insertText, so the size limit and
    * maxLines trimming apply as for longer text. The dummy argument is not read.
    */
   public InsertResult insertChar(char ch, int position, int limit, int dummy) {
      try {
         return insertText(Character.toString(ch), position, limit, -1658427224);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ak(" + ')');
      }
    }

   /**
    * Width of one cell as layout sees it. A newline measures 0; a zero entry in charWidths falls
    * back to a space (code 32), and a tab with a zero entry counts as three spaces. Example: with
    * charWidths[32] = 4, a tab whose own entry is 0 measures 12. The character indexes charWidths
    * directly, so it must lie within that array. plain = true skips masking. A dummy of 9 or less
    * can raise IllegalStateException; every caller here passes a larger byte.
    */
   int measureCell(TextCell cell, boolean plain, byte dummy) {
      try {
         if ('\n' == cell.character) {
            if (dummy <= 9) {
               throw new IllegalStateException();
            }
            return 0;
         }
         if (!plain) {
            // masked text is measured with the width of '*'
            if ((-535308319 * wrapState) != 0) {
               return style.charWidths[42];
            }
            if (dummy <= 9) {
               throw new IllegalStateException();
            }
         }
         int width = style.charWidths[cell.character];
         if (width == 0) {
            if (dummy <= 9) {
                throw new IllegalStateException();
            }
            if ('\t' == cell.character) {
                if (dummy <= 9) {
                    throw new IllegalStateException();
                }
                return (style.charWidths[32] * 3);
            }
            return (style.charWidths[32]);
         }
         return width;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bq(" + ')');
      }
    }

   public int getWrapModeValue() {
      return 167734415 * wrapMode;
   }

   /**
    * Returns the last cell, or null when there are none. On the empty path a dummy of 0 or more
    * raises IllegalStateException instead of returning null.
    */
   TextCell lastCell(byte dummy) {
      try {
         if (cells.isEmpty()) {
            if (dummy >= 0) {
               throw new IllegalStateException();
            }
            return null;
         }
         return (TextCell) cells.get(cells.size() - 1);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.af(" + ')');
      }
    }

   /**
    * Width of the last cell with masking applied, or 0 when empty; unlike lastCellWidth it has no
    * dummy check.
    */
   int measureLastCell() {
      return isEmpty((byte) 1) ? 0 : measureCell((TextCell) cells.get(cells.size() - 1), false, (byte) 33);
   }

   /**
    * Turns the total text height into the upward shift for the vertical alignment: 0 gives 0, 1
    * gives half, 2 gives all of it, and any other value gives 0. Example: 3 lines at spacing 12
    * make a height of 36, so alignment 1 shifts every cell up by 18 and alignment 2 by 36.
    * relayout subtracts the result from every y after a whole-text layout.
    */
   public static int scaleForAlign(TextBuffer buffer, int height, int dummy) {
      if (buffer == null) {
          return buffer.directionOffsetAlt2(height, height);
      }
      try {
         switch (buffer.alignment * 1652530431) {
            case 0:
               return 0;
            case 1:
               return height / 2;
            case 2:
               return height;
            default:
               return 0;
         }
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.bm(" + ')');
      }
   }

   /**
    * Returns the right edge of the widest line. A text of one row uses the last cell's x plus its
    * width. Otherwise the scan runs from the end, and the first cell met with a new y is the last
    * cell of its line, so its x plus its measured width is that line's right edge. Example: lines
    * ending in cells at x 40 width 8 and x 20 width 6 give 48. A non-empty buffer needs a dummy
    * below -1271695797 or IllegalStateException is raised; an empty one returns 0.
    */
   public int getLineWidth(int dummy) {
       try {
           if (!cells.isEmpty()) {
               if (dummy >= -1271695797) {
                   throw new IllegalStateException();
               }
               // getRowCount divides the content height by lineHeight, so 1 means the cells span a
               // single line height.
               if (getRowCount(588191102) == 1) {
                if (dummy >= -1271695797) {
                    throw new IllegalStateException();
                }
                return cells.isEmpty() ? 0 : (((TextCell) cells.get(cells.size() - 1)).x * -1551432421) + lastCellWidth(this, 1222974767);
               }
           }
       // lastY holds the y of the line most recently measured; it starts at -1 before any cell has
       // been seen.
       int lastY = -1;
       int widest = 0;

       for (int pos = cells.size() - 1; pos >= 0; --pos) {

           if (dummy >= -1271695797) {
               throw new IllegalStateException();
           }
           TextCell cell = (TextCell) cells.get(pos);
           if (cell.y * -2113079047 != lastY) {
            if (dummy >= -1271695797) {
                throw new IllegalStateException();
            }
            widest = Math.max((measureCell(cell, false, (byte) 107) + (cell.x * -1551432421)), widest);
            lastY = cell.y * -2113079047;
         }
      }

       return widest;
       } catch (RuntimeException exc) {
           throw FriendManager.wrapException(exc, "zi.ay(" + ')');
       }
   }

   /**
    * Returns a vertical extent: the last cell's y plus one lineHeight, which is the bottom of the
    * last line, or 0 when empty. Example: a last line at y 24 with lineHeight 12 gives 36.
    */
   public int getContentWidth(int dummy) {
      try {
         return isEmpty((byte) 1) ? 0 : style.lineHeight + ((TextCell) cells.get(cells.size() - 1)).y * -2113079047;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.at(" + ')');
      }
    }

   /**
    * Offset for a line of the given width: direction 0 gives 0, 1 gives width / 2, 2 gives width,
    * and any other value gives 0. Layout negates this value to get the starting x, so a 40-wide
    * line starts at 0, -20 or -40.
    */
   public int directionOffset(int width) {
      switch ((-1042239809 * direction)) {
         case 0:
            return 0;
         case 1:
            return width / 2;
         case 2:
            return width;
         default:
            return 0;
      }
   }

   /**
    * Number of rows, computed as content height divided by style.lineHeight. Example: last cell at
    * y 24 with lineHeight 12 gives (24 + 12) / 12 = 3. An empty buffer gives 0. insertText uses
    * this to enforce maxLines.
    */
   public int getRowCount(int dummy) {
      try {
         return getContentWidth(8198341) / style.lineHeight;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.aj(" + ')');
      }
    }

   /**
    * Returns the wrap width as layout reads it; the dummy argument is not read.
    */
   public int getMaxWidth(int dummy) {
      try {
         return maxWidth * 1080909591;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.an(" + ')');
      }
    }

   public TextCell cellAt(int index) {
      return (TextCell) cells.get(index);
   }

   /**
    * Orders the bounds the same way createRange does, without a dummy. Equal bounds, or any bound
    * beyond size, give (0, 0).
    */
   public TextRange rangeOf(int start, int end) {
      if (start == end) {
         return new TextRange(this, 0, 0);
      } else if (start <= cells.size() && end <= cells.size()) {
         return end < start ? new TextRange(this, end, start) : new TextRange(this, start, end);
      } else {
         return new TextRange(this, 0, 0);
      }
   }

   /**
    * Stores a new line limit and relayouts, but only when dummy is exactly 765191843; any other
    * dummy leaves the value unchanged without an error. Because maxLines above 1 turns on
    * wrapping, crossing 1 changes where lines break.
    */
   public void setMaxLines(int value, int dummy) {
      try {
         if (value != (-982399169 * maxLines)) {
            if (dummy != 765191843) {
                return;
            }
            maxLines = -1226463041 * value;
            notifyChanged(-530555542);
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bv(" + ')');
      }
    }

   public int getMaxLines() {
      return -982399169 * maxLines;
   }

   /**
    * Stores the masking value and relayouts whenever it changes, with no dummy check.
    */
   public static void setWrapStateStatic(TextBuffer buffer, int value) {
      if (value != (-535308319 * buffer.wrapState)) {
         buffer.wrapState = value * -333272031;
         buffer.notifyChanged(1909608501);
      }
   }

   /**
    * Deletes the cells between the two bounds, given in either order, and relayouts from the
    * deletion point. Returns the lower bound, which is where the caret belongs after the deletion.
    * Bounds outside 0..size make subList throw. In multi-line word-wrap mode relayoutFrom is first
    * walked back, so the relayout starts earlier in the text.
    */
   public int removeRange(int start, int end) {
      if (end < start) {
         int tmp = end;
         end = start;
         start = tmp;
      }

      // subList(...).clear() removes the whole block from the backing list in one operation.
      cells.subList(start, end).clear();
      int relayoutFrom = start;
      if (isMultiLine(-62217711) && 1 == 1454813673 * wrapMode) {
         while (relayoutFrom > 0) {
            --relayoutFrom;
            char ch = ((TextCell) cells.get(relayoutFrom)).character;
            if (ch == -114047725 || ch == '\t') {
               break;
            }
         }
      }

      // end may exceed the new size. lineSpan only uses it through findLineEnd, which returns size
      // for such an index.
      relayout(this, relayoutFrom, end, (byte) -82);
      return start;
   }

   /**
    * Rebuilds the text from the cells' characters in list order, with the builder presized to the
    * cell count. An empty buffer gives a string of length 0.
    */
   public String toText() {
      if (isEmpty((byte) 1)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(getCellCountStatic(this, (byte) -13));

         for (int i = 0; i < getCellCountStatic(this, (byte) -89); ++i) {
            builder.append(getCell(i, (byte) -94).character);
         }

         return builder.toString();
      }
   }

   /**
    * Shared tail of the setters here: relayouts the full range 0..size so every cell reflects the
    * new setting. The int argument is not read.
    */
   void notifyChanged(int dummy) {
      try {
         relayout(this, 0, cells.size(), (byte) -90);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bf(" + ')');
      }
    }

   /**
    * Width of the cell at index with masking applied, or 0 when index is at or past the end. For
    * an index inside the list, a dummy of -1389377711 or less raises IllegalStateException.
    */
   int measureCellAt(int index, int dummy) {
      try {
         if (index < cells.size()) {
            if (dummy <= -1389377711) {
               throw new IllegalStateException();
            }
            return measureCell((TextCell) cells.get(index), false, (byte) 51);
         }
         return 0;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.be(" + ')');
      }
    }

   /**
    * Tests the lowest bit, so negative odd values also give true (-3 & 1 is 1).
    */
   public static boolean isOdd(int value, int dummy) {
      try {
         return (value & 1) != 0;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ag(" + ')');
      }
    }

   /**
    * Chooses the cell range relayout must redo after a change between from and to, returned as
    * IntPair(first, second). A change covering every cell gives (0, size). Otherwise it depends on
    * alignment. With 0 it redoes from the start of the changed line to the end, starting one line
    * earlier unless direction is 0. With 1 it redoes everything. With 2 it redoes from 0 through
    * the end of the changed line, ending one line later unless direction is 2. Any other value
    * redoes everything. dummy must be -2127421309, which every caller here passes.
    */
   IntPair lineSpan(int from, int to, int dummy) {
      try {
         int low = Math.min(from, to);
         int high = Math.max(from, to);
         int size = cells.size();
         if (0 == low) {
            if (dummy != -2127421309) {
                throw new IllegalStateException();
            }
            if (high == size) {
                if (dummy != -2127421309) {
                    throw new IllegalStateException();
                }
                return new IntPair(0, size);
            }
         }

         // start is the first cell of low's line and end is the last cell of high's line, both
         // taken from the y values of the previous layout.
         int start = findLineStartStatic(this, low, false, 777654286);
         int end = findLineEnd(high, false, -925807128);
         switch (1652530431 * alignment) {
            case 0:
               if (0 == (-1042239809 * direction)) {
                    if (dummy != -2127421309) {
                        throw new IllegalStateException();
                    }
                    // Lines before start are left as they were; only the tail from the changed
                    // line onward is laid out again.
                    return new IntPair(start, size);
               } else {
                  // When direction is not 0, the relayout starts one line earlier, at the start of
                  // the preceding line.
                  start = findLineStartStatic(this, low, true, 777654286);
                  return new IntPair(start, size);
               }
            case 1:
               // Centred text moves vertically when its line count changes, and relayout applies
               // that shift only when the span is the whole text.
               return new IntPair(0, size);
            case 2:
               // Bottom-anchored text is redone from the first cell. The span ends at the changed
               // line's last index when direction is 2, and at the next line's last index
               // otherwise.
               if (-1042239809 * direction == 2) {
                    if (dummy != -2127421309) {
                        throw new IllegalStateException();
                    }
               return new IntPair(0, end);
         } else {
               end = findLineEnd(high, true, -925807128);
               return new IntPair(0, end);
         }
            default:
               return new IntPair(0, size);
      }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bn(" + ')');
      }
    }

   /**
    * Static form of getContentWidth: the bottom of the last line (last y plus lineHeight), or 0
    * for an empty buffer.
    */
   public static int contentEnd(TextBuffer buffer) {
      if (buffer == null) {
          return buffer.getTotalWidth();
      }
      return buffer.isEmpty((byte) 1) ? 0 : buffer.style.lineHeight + ((TextCell) buffer.cells.get(buffer.cells.size() - 1)).y * -2113079047;
   }

   /**
    * Inserts the characters of text at position, one cell each, stops once the list reaches limit
    * cells, then relayouts the affected lines. If maxLines is nonzero and the result has more rows
    * than it allows, inserted characters are removed from the end of the insertion until the rows
    * fit or none remain. The InsertResult holds the index just after the last kept character. Its
    * flag is true when the list was already full on entry or the row count exceeded maxLines after
    * insertion. dummy must be -1658427224, which every caller here passes.
    */
   public InsertResult insertText(String text, int position, int limit, int dummy) {
      try {
         if (limit == 0) {
            if (dummy != -1658427224) {
               throw new IllegalStateException();
            }
            // A limit of zero is treated as unlimited, which is why setText and replaceText can
            // pass ZERO_OFFSET.
            limit = Integer.MAX_VALUE;
         }

         int end = position;
         // A buffer already at or above the limit accepts nothing. Relayout still runs for
         // position, and the result is flagged true.
         if (cells.size() >= limit) {
            if (dummy != -1658427224) {
               throw new IllegalStateException();
            }
            relayout(this, position, end, (byte) -100);
            return new InsertResult(end, true);
         } else {
            // Growing the capacity once avoids repeated array copies while one cell per character
            // is added.
            cells.ensureCapacity(cells.size() + text.length());

            TextCell cell;
            for (int i = 0; i < text.length(); ++i) {
                if (dummy != -1658427224) {
                    throw new IllegalStateException();
                }
               // Checked again for each character. Example: with limit 5, size 3 and text abcd,
               // only a and b are inserted and end finishes two past position. Reaching the limit
               // here does not by itself set the flag.
               if (cells.size() >= limit) {
                  break;
               }

               cell = new TextCell();
               cell.character = text.charAt(i);
               // Each new cell goes in at end, which then moves forward, so the characters keep
               // their order in the list.
               cells.add(end, cell);
               ++end;
            }

            // Layout must run before getRowCount, which reads the y of the last cell.
            relayout(this, position, end, (byte) -52);
            if (-982399169 * maxLines != 0) {
                if (dummy != -1658427224) {
                    throw new IllegalStateException();
                }
                int rows = getRowCount(-523395503);
               if (rows > (-982399169 * maxLines)) {
                    if (dummy != -1658427224) {
                        throw new IllegalStateException();
                    }

                  // drop inserted characters from the end until the row limit fits
                  while (true) {
                     // Once every inserted character has been removed, the loop stops at the
                     // insertion point even if the rows still exceed maxLines.
                     if (end == position) {
                        if (dummy != -1658427224) {
                            throw new IllegalStateException();
                        }
                     } else {
                        --end;
                        // removeAt relayouts, so getRowCount sees the updated positions on the
                        // next check. Example: with maxLines 2 and an insertion that wrapped to 3
                        // rows, characters come off until the text is back to 2 rows.
                        removeAt(end, (byte) 71);
                        rows = getRowCount(840222214);
                        if (rows > (maxLines * -982399169)) {
                            continue;
                        }
                        if (dummy != -1658427224) {
                            throw new IllegalStateException();
                        }
                     }

                     return new InsertResult(end, true);
                  }
               } else {
                     return new InsertResult(end, false);
               }
            } else {
               return new InsertResult(end, false);
            }
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ab(" + ')');
      }
    }

   /**
    * Walks forward from index and returns the last index on index's line, found where the next
    * cell has a larger y. With skipLine true the first boundary is passed over and the last index
    * of the following line is returned. An index at or past the end, or a scan that reaches the
    * last cell, gives size. Example with y values 0,0,10,10,20: index 0 gives 1, and with skipLine
    * it gives 3. dummy must be -925807128 inside the scan or IllegalStateException is raised.
    */
   int findLineEnd(int index, boolean skipLine, int dummy) {
      try {
         if (index < cells.size()) {
            int lineY = ((TextCell) cells.get(index)).y * -2113079047;

            for (int pos = index; pos < cells.size() - 1; ++pos) {
                if (dummy != -925807128) {
                    throw new IllegalStateException();
                }
               if (((TextCell) cells.get(1 + pos)).y * -2113079047 > lineY) {
                    if (dummy != -925807128) {
                        throw new IllegalStateException();
                    }
                  if (!skipLine) {
                    if (dummy != -925807128) {
                        throw new IllegalStateException();
                    }
                     return pos;
                  }

                  skipLine = false;
                  lineY = ((TextCell) cells.get(1 + pos)).y * -2113079047;
               }
            }
         }

         return cells.size();
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bj(" + ')');
      }
    }

   public TextCell getCellAt(int index) {
      return (TextCell) cells.get(index);
   }

   /**
    * Removes the range index..index+1, so the relayout and the return value, which is index, come
    * from removeRangeAndRelayout. The byte 55 meets that method's rule that dummy exceed 2.
    */
   public int removeAt(int index, byte dummy) {
      try {
         return removeRangeAndRelayout(this, index, 1 + index, (byte) 55);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ar(" + ')');
      }
    }

   /**
    * Empties the list without a relayout. The callers here append new text right away, and
    * insertText's relayout then positions every cell.
    */
   void clearCells(int dummy) {
      try {
         cells.clear();
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.am(" + ')');
      }
    }

   TextCell lastCellOrNull() {
      return cells.isEmpty() ? null : (TextCell) cells.get(cells.size() - 1);
   }

   public boolean hasNoCells() {
      return cells.isEmpty();
   }

   /**
    * Builds the same character string as toText.
    */
   public String dumpText() {
      if (isEmpty((byte) 1)) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder(getCellCountStatic(this, (byte) -7));

         for (int i = 0; i < getCellCountStatic(this, (byte) -128); ++i) {
            builder.append(getCell(i, (byte) -105).character);
         }

         return builder.toString();
      }
   }

   /**
    * Maps a point to a caret index. Without a style it returns 0, and in multi-line mode any x
    * right of maxWidth gives size. Otherwise it walks the cells in order and stops at the first
    * cell whose line band, from y up to y plus lineSpacing, reaches the point. A point left of a
    * cell selects the previous index, and at the last cell of a line the point resolves to that
    * cell or the position after it. A point inside the final cell's box gives size - 1, and
    * anything else gives size. dummy must not be 5123046.
    */
   public int hitTest(int x, int y, int dummy) {
      try {
         if (style == null) {
            if (dummy == 5123046) {
                throw new IllegalStateException();
            }
            return 0;
         }

         if (isMultiLine(-879645550)) {
            if (dummy == 5123046) {
                throw new IllegalStateException();
            }
            if (x > (maxWidth * 1080909591)) {
               if (dummy == 5123046) {
                   throw new IllegalStateException();
               }
               return cells.size();
            }
         }

         if (!cells.isEmpty()) {
            for (int outerIdx = 0; outerIdx < cells.size(); ++outerIdx) {
                if (dummy == 5123046) {
                    throw new IllegalStateException();
                }
               TextCell cell = (TextCell) cells.get(outerIdx);
               // The first cell whose band bottom is at or below y belongs to the first line that
               // can hold the point. Later lines have larger y, so a y above this cell's top means
               // no line contains it, and the loop stops.
               if (y <= (getLineSpacingStatic(this, -1061763925) + (-2113079047 * cell.y))) {
                    if (dummy == 5123046) {
                        throw new IllegalStateException();
                    }
                  if (y < (cell.y * -2113079047)) {
                      if (dummy == 5123046) {
                          throw new IllegalStateException();
                      }
                     break;
                  }

                  if (x < (cell.x * -1551432421)) {
                      if (dummy == 5123046) {
                          throw new IllegalStateException();
                      }
                     // Within a line the cells are visited left to right, so the first cell
                     // starting right of x follows the cell under x. Example: cells at x 0, 8 and
                     // 16 with x = 10 give 1; a point left of the first cell gives 0.
                     return outerIdx > 0 ? outerIdx - 1 : 0;
                  }

                  if (outerIdx + 1 != cells.size()) {
                      if (dummy == 5123046) {
                          throw new IllegalStateException();
                      }
                     // The next cell has a different y, so this is the last cell of its line. A
                     // point over it returns its index, and a point past its right edge returns
                     // the index after it, which is the end of that line.
                     if (((TextCell) cells.get(1 + outerIdx)).y * -2113079047 != cell.y * -2113079047) {
                          if (dummy == 5123046) {
                              throw new IllegalStateException();
                          }
                        if (x < (-1551432421 * cell.x + measureCell((TextCell) cells.get(outerIdx), false, (byte) 45))) {
                            if (dummy == 5123046) {
                                throw new IllegalStateException();
                            }
                           return outerIdx;
                        }

                        if (y <= (getLineSpacingStatic(this, -1514333007) + (-2113079047 * cell.y))) {
                            if (dummy == 5123046) {
                                throw new IllegalStateException();
                            }
                           return 1 + outerIdx;
                        }
                     }
                  }
               }
            }

            // The last cell is never the subject of the end-of-line test in the loop, so it is
            // checked here against its own box: x from its left to its right edge and y within its
            // band.
            TextCell last = (TextCell) cells.get(cells.size() - 1);
            if (x >= (-1551432421 * last.x)) {
                if (dummy == 5123046) {
                    throw new IllegalStateException();
                }
               if (x <= (last.x * -1551432421 + lastCellWidth(this, 1978582844))) {
                   if (dummy == 5123046) {
                       throw new IllegalStateException();
                   }
                  if (y >= (-2113079047 * last.y)) {
                      if (dummy == 5123046) {
                          throw new IllegalStateException();
                      }
                     if (y <= (getLineSpacingStatic(this, -1871092453) + (-2113079047 * last.y))) {
                         if (dummy == 5123046) {
                             throw new IllegalStateException();
                         }
                        return cells.size() - 1;
                     }
                  }
               }
            }
         }

         // With no match, or with an empty buffer, the caret goes after the last cell.
         return cells.size();
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.au(" + ')');
      }
    }

   public int getSize() {
      return cells.size();
   }

   // Positions the cells line by line, breaking at newlines, at the end of the text and,
   // in multi-line mode, where a line would exceed the maximum width.
   public static void relayout(TextBuffer buffer, int start, int end, byte dummy) {
      if (buffer == null) {
          buffer.relayoutRange(start, start, dummy);
          return;
      }
      try {
         // Nothing is positioned for an empty buffer or a null style. dummy must be negative;
         // every caller here passes a negative byte, and a non-negative one either throws
         // IllegalStateException or returns part-way through.
         if (!buffer.isEmpty((byte) 1)) {
            if (dummy >= 0) {
                throw new IllegalStateException();
            }
            if (null != buffer.style) {
               // Only the span chosen by lineSpan is repositioned; cells outside it keep their
               // stored x and y.
               IntPair span = buffer.lineSpan(start, end, -2127421309);
               boolean wholeText = false;
               if ((Integer) span.first == 0) {
                  if (dummy >= 0) {
                     return;
                  }
                  if ((Integer) span.second == buffer.cells.size()) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     wholeText = true;
                  }
               }
               int lineStart = (Integer) span.first;
               int lineWidth = 0;
               // A whole-text span restarts at y 0. A partial span continues from the y already
               // stored on its first cell, so the lines above keep their positions.
               int lineY = wholeText ? 0 : ((TextCell) buffer.cells.get((Integer) span.first)).y * -2113079047;
               int lineCount = 0;

               // The loop runs to span.second inclusive. When that index is past the list, the
               // step only closes the open line, using the last cell as a placeholder with width
               // 0.
               for (int index = (Integer) span.first; index <= (Integer) span.second; ++index) {
                  if (dummy >= 0) {
                     throw new IllegalStateException();
                  }
                  boolean pastEnd = false;
                  if (index >= buffer.cells.size()) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     pastEnd = true;
                  }
                  int cellIndex;
                  if (!pastEnd) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     cellIndex = index;
                  } else {
                     cellIndex = buffer.cells.size() - 1;
                  }
                  TextCell cell = (TextCell) buffer.cells.get(cellIndex);
                  int cellWidth = 0;
                  if (!pastEnd) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     cellWidth = buffer.measureCell(cell, false, (byte) 123);
                  }
                  boolean isNewline = false;
                  if (!pastEnd) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     if (cell.character == '\n') {
                        if (dummy >= 0) {
                           throw new IllegalStateException();
                        }
                        isNewline = true;
                     }
                  }
                  boolean overflows = false;
                  if (!pastEnd) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     if (buffer.isMultiLine(-1826472585)) {
                        if (dummy >= 0) {
                           throw new IllegalStateException();
                        }
                        // The running width includes the cell being tested. Example: with cells 10
                        // wide and maxWidth 35, the line breaks before the fourth cell because 40
                        // > 35.
                        if (cellWidth + lineWidth > buffer.maxWidth * 1080909591) {
                           if (dummy >= 0) {
                              throw new IllegalStateException();
                           }
                           overflows = true;
                        }
                     }
                  }
                  // A line is closed when the current cell is a newline, would overflow, or lies
                  // past the end of the list. Otherwise the labelled break skips straight to
                  // adding the cell's width.
                  lineBreak: {
                     if (!isNewline) {
                        if (dummy >= 0) {
                           throw new IllegalStateException();
                        }
                        if (!overflows) {
                           if (!pastEnd) {
                              break lineBreak;
                           }
                           if (dummy >= 0) {
                              return;
                           }
                        }
                     }
                     // lineEnd is exclusive, so the current cell becomes the first cell of the
                     // next line. A newline cell is therefore placed at the start of the line
                     // after it.
                     int lineEnd = index;
                     int carried = 0;
                     if (overflows) {
                        if (dummy >= 0) {
                           return;
                        }
                        int trailing = 0;
                        // In word-wrap mode the scan walks back from the overflowing cell toward
                        // lineStart, without testing lineStart itself, looking for a space or
                        // newline. trailing sums the widths of the cells from that character up to
                        // the overflow. The line is cut at that character, and the summed width is
                        // carried into the new line. With no space found, the line breaks at the
                        // overflowing cell.
                        if (1454813673 * buffer.wrapMode == 1) {
                           if (dummy >= 0) {
                              throw new IllegalStateException();
                           }
                           int back = lineEnd;
                           while (back > lineStart) {
                              if (dummy >= 0) {
                                 throw new IllegalStateException();
                              }
                              TextCell prev = (TextCell) buffer.cells.get(back);
                              trailing += back < lineEnd ? buffer.measureCell(prev, false, (byte) 17) : 0;
                              if (' ' != prev.character) {
                                 if (dummy >= 0) {
                                    return;
                                 }
                                 if ('\n' != prev.character) {
                                    --back;
                                    continue;
                                 }
                                 if (dummy >= 0) {
                                    throw new IllegalStateException();
                                 }
                              }
                              // Example: six cells 10 wide reading ab cde with maxWidth 50. e
                              // overflows at index 5, and the scan stops at the space at index 2
                              // with trailing 30. ab stays behind with width 20, and the next line
                              // starts at the space with width 30 before e is added.
                              lineEnd = back;
                              lineWidth -= trailing;
                              carried = trailing;
                              break;
                           }
                        }
                     }

                     // The line starts at minus the direction offset, so for a 40-wide line
                     // direction 1 puts the first cell at x -20 and centres the line on 0.
                     int offsetX = -buffer.directionOffsetAlt(lineWidth, -628178242);

                     // Cells are placed left to right by adding up their widths, and every cell of
                     // the line gets the same y.
                     for (int pos = lineStart; pos < lineEnd; ++pos) {
                        TextCell placed = (TextCell) buffer.cells.get(pos);
                        int placedWidth = buffer.measureCell(placed, false, (byte) 30);
                        placed.x = -1410544365 * offsetX;
                        placed.y = 54413641 * lineY;
                        offsetX += placedWidth;
                     }

                     // The next line starts at the cut point with the carried width, and its y
                     // moves down by one line spacing.
                     lineStart = lineEnd;
                     lineWidth = carried;
                     lineY += getLineSpacingStatic(buffer, -1539965259);
                     ++lineCount;
                  }

                  // The current cell's width is added after any break, so it counts toward the
                  // line it now begins.
                  if (!pastEnd) {
                     if (dummy >= 0) {
                        throw new IllegalStateException();
                     }
                     lineWidth += cellWidth;
                  }
               }

               // The vertical alignment shift is applied only after a whole-text layout, using
               // lineCount times the spacing as the text height.
               if (0 != 1652530431 * buffer.alignment && wholeText) {
                  int shift = scaleForAlign(buffer, lineCount * getLineSpacingStatic(buffer, -1516512215), 584939551);

                  for (int pos = 0; pos < buffer.cells.size(); ++pos) {
                     if (dummy >= 0) {
                        return;
                     }
                     ((TextCell) buffer.cells.get(pos)).y -= shift * 54413641;
                  }
               }
               return;
            }
            if (dummy >= 0) {
                throw new IllegalStateException();
            }
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bb(" + ')');
      }
    }

   public int getCellCount() {
      return cells.size();
   }

   public int getCount() {
      return cells.size();
   }

   /**
    * Finds the caret index reached by moving lines rows down (positive) or up (zero or negative)
    * from position while keeping x as close as possible. The reference x is the right edge of the
    * cell before position. The walk moves one index at a time, counts each change of y as a row
    * crossed, and on the target row keeps the index whose left neighbour's right edge is nearest
    * that x. It stops once the distance stops shrinking. Returns 0 without a style, for an empty
    * buffer, or for a position beyond size. dummy must be positive.
    */
   public static int findCaretPosition(TextBuffer buffer, int position, int lines, byte dummy) {
      if (buffer == null) {
          buffer.findCaretPositionAlt(position, position, dummy);
      }
      try {
         if ((buffer.style != null)) {
            if (dummy <= 0) {
                throw new IllegalStateException();
            }
          if (!(buffer.isEmpty((byte) 1))) {
              if (dummy <= 0) {
                  throw new IllegalStateException();
              }
            if (position <= buffer.cells.size()) {
               int step;
               if (lines > 0) {
                   if (dummy <= 0) {
                       throw new IllegalStateException();
                   }
                  step = 1;
               } else {
                  step = (-1);
                  // lines is made non-negative so it can be compared with the count of rows
                  // crossed; a lines value of zero walks upward.
                  lines = (-lines);
               }

               int caretX = 0;
               int lineY = 0;
               if (position > 0) {
                   if (dummy <= 0) {
                       throw new IllegalStateException();
                   }
                  // caretX is the right edge of the cell left of the caret. For position 0 it
                  // stays 0.
                  TextCell previous = (TextCell) buffer.cells.get(position - 1);
                  caretX = -1551432421 * previous.x + buffer.measureCellAt(position - 1, 121742628);
                  lineY = previous.y * -2113079047;
               } else if (step == (-1)) {
                   if (dummy <= 0) {
                       throw new IllegalStateException();
                   }
                  // Moving up from position 0 has nowhere to go.
                  if ((0 == position)) {
                      if (dummy <= 0) {
                          throw new IllegalStateException();
                      }
                     return 0;
                  }
               }

               int limit = 16777215;
               int linesMoved = 0;
               int best = position;
               // 16777215 marks that no candidate on the target row has been measured yet; the
               // test after the loop relies on it.
               int bestDistance = 16777215;

               int stop;
               if (step == 1) {
                   if (dummy <= 0) {
                       throw new IllegalStateException();
                   }
                  // Caret positions run up to size inclusive when moving down, so the stop value
                  // is one past it. Moving up stops before position 0, which is handled after the
                  // loop.
                  stop = buffer.cells.size() + 1;
               } else {
                  stop = 0;
               }

               for (int pos = position + step; pos != stop; pos += step) {
                   if (dummy <= 0) {
                       throw new IllegalStateException();
                   }
                  // For caret position pos the cell examined is pos - 1, the one on its left,
                  // matching how caretX was taken.
                  TextCell cell = (TextCell) buffer.cells.get(pos - 1);
                  if (lineY != (-2113079047 * cell.y)) {
                      if (dummy <= 0) {
                          throw new IllegalStateException();
                      }
                     ++linesMoved;
                     lineY = cell.y * -2113079047;
                     // Crossing past the target row means the best candidate on that row is final.
                     if (linesMoved > lines) {
                         if (dummy <= 0) {
                             throw new IllegalStateException();
                         }
                        return best;
                     }
                  }

                  if (linesMoved == lines) {
                      if (dummy <= 0) {
                          throw new IllegalStateException();
                      }
                     int distance = Math.abs(-1551432421 * cell.x + buffer.measureCellAt(pos - 1, -671835840) - caretX);
                     // Along a row, distances fall and then rise as the walk passes caretX, so the
                     // first distance that does not improve ends the search. Example: moving down
                     // with caretX 40 over right edges 30, 38 and 46 gives distances 10, 2 and 6,
                     // so the caret lands after the edge at 38.
                     if (distance >= bestDistance) {
                        return best;
                     }

                     if (dummy <= 0) {
                         throw new IllegalStateException();
                     }
                     best = pos;
                     bestDistance = distance;
                  }
               }

               if (1 == step) {
                   if (dummy <= 0) {
                       throw new IllegalStateException();
                   }
                  // Running off the end while moving down puts the caret after the last cell.
                  return buffer.cells.size();
               } else {
                  // The loop stops before position 0. linesMoved goes up by one when the last y
                  // seen is not 0.
                  if (lineY != 0) {
                      if (dummy <= 0) {
                          throw new IllegalStateException();
                      }
                     ++linesMoved;
                  }

                  if (16777215 != bestDistance) {
                      if (lines == linesMoved) {
                          if (dummy <= 0) {
                              throw new IllegalStateException();
                          }
                        // Position 0 has a right edge of 0, so its distance is caretX itself, and
                        // it wins when that is smaller than the best distance on the target row.
                        if (caretX < bestDistance) {
                            return 0;
                        }
                     }

                     return best;
                  } else {
                     // No candidate was measured, so the caret goes to the start of the text.
                     return 0;
                  }
               }
            } else {
                if (dummy <= 0) {
                    throw new IllegalStateException();
                }
               return 0;
             }
        } else {
          return 0;
        }
      } else {
        return 0;
       }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ai(" + ')');
      }
    }

   public int getWrapValue() {
      return 1454813673 * wrapMode;
   }

   /**
    * Width helper with measureCell's newline, tab and zero-width rules and no dummy check. Its
    * masking test reads wrapState through -2142910536.
    */
   public static int charWidthStyled(TextBuffer buffer, TextCell cell, boolean plain) {
      if (buffer == null) {
          buffer.lastCellOrNull();
      }

      if ('\n' == cell.character) {
         return 0;
      } else if (!plain && (-2142910536 * buffer.wrapState) != 0) {
         return buffer.style.charWidths[42];
      } else {
         int width = buffer.style.charWidths[cell.character];
         if (width == 0) {
            if ('\t' == cell.character) {
               return buffer.style.charWidths[32] * 3;
            } else {
               return buffer.style.charWidths[32];
            }
         } else {
            return width;
         }
      }
   }

   /**
    * Sets wrapMode, where 1 turns on word wrap. Any change relayouts the whole text, and a dummy
    * of -1213867854 raises IllegalStateException when the value changes.
    */
   public void setIndent(int value, int dummy) {
      try {
         if ((1454813673 * wrapMode) != value) {
             if (dummy == -1213867854) {
                 throw new IllegalStateException();
             }
            wrapMode = value * -752011687;
            notifyChanged(219427606);
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bi(" + ')');
      }
    }

   /**
    * Orders the bounds like rangeOf; equal bounds, or bounds beyond size, give (0, 0).
    */
   public TextRange rangeOfCells(int start, int end) {
      if (start == end) {
         return new TextRange(this, 0, 0);
      } else if (start <= cells.size() && end <= cells.size()) {
         return end < start ? new TextRange(this, end, start) : new TextRange(this, start, end);
      } else {
         return new TextRange(this, 0, 0);
      }
   }

   /**
    * Replaces the Font with no dummy check. For a non-null Font it fills the spacing if it reads
    * as zero, and it relayouts a non-empty buffer.
    */
   public void applyStyle(Font newStyle) {
      if (style != newStyle) {
         style = newStyle;
         if (style != null) {
            if ((lineSpacing * 1953253331) == 0) {
               lineSpacing = style.lineHeight * 386690671;
            }

            if (!isEmpty((byte) 1)) {
               notifyChanged(1502803517);
            }
         }
      }
   }

   /**
    * Returns the row count the way getRowCount does: content height divided by style.lineHeight.
    */
   public int getLineHeight() {
      return this.getContentWidth(700715199) / style.lineHeight;
   }

   /**
    * Sets the horizontal (direction) and vertical (alignment) anchors together and relayouts once
    * if either changed. It always returns true.
    */
   public boolean setAlignment(int horizontal, int vertical) {
      if (horizontal != this.direction * -1042239809 || vertical != 1652530431 * this.alignment) {
         this.direction = -825638593 * horizontal;
         this.alignment = -1304993025 * vertical;
         this.notifyChanged(170951194);
      }

      return true;
   }

   /**
    * Dummy-free form of setLineSpacing: stores and relayouts only on a change.
    */
   public void setLineSpacingValue(int value) {
      if (-2054501615 * this.lineSpacing != value) {
         this.lineSpacing = value * -379091471;
         this.notifyChanged(-49681014);
      }
   }

   /**
    * Writes lineSpacing and relayouts when its comparison, which reads the field through
    * 1200430115, reports a difference.
    */
   public void setBaseline(int value) {
      if (1200430115 * this.lineSpacing != value) {
         this.lineSpacing = value * -379091471;
         this.notifyChanged(548142637);
      }
   }

   public TextRange rangeOfSpan(int start, int end) {
      if (start == end) {
         return new TextRange(this, 0, 0);
      } else if (start <= this.cells.size() && end <= this.cells.size()) {
         return end < start ? new TextRange(this, end, start) : new TextRange(this, start, end);
      } else {
         return new TextRange(this, 0, 0);
      }
   }

   /**
    * Static ordering of a pair of bounds into a TextRange for buffer; equal or out-of-range bounds
    * give (0, 0).
    */
   public static TextRange rangeOfStatic(TextBuffer buffer, int start, int end) {
      if (buffer == null) {
          buffer.offsetAt(start, start);
      }
      if (start == end) {
         return new TextRange(buffer, 0, 0);
      } else if (start <= buffer.cells.size() && end <= buffer.cells.size()) {
         return end < start ? new TextRange(buffer, end, start) : new TextRange(buffer, start, end);
      } else {
         return new TextRange(buffer, 0, 0);
      }
   }

   /**
    * Replaces the Font with no dummy check. A zero spacing takes the new font's lineHeight, and a
    * non-empty buffer is relayouted.
    */
   public void replaceStyle(Font newStyle) {
      if (this.style != newStyle) {
         this.style = newStyle;
         if (this.style != null) {
            if ((-2054501615 * this.lineSpacing) == 0) {
               this.lineSpacing = this.style.lineHeight * -379091471;
            }

            if (!this.isEmpty((byte) 1)) {
               this.notifyChanged(797948427);
            }
         }
      }
   }

   /**
    * Replaces all content: clears the cells, then appends text with limit ZERO_OFFSET, which
    * insertText treats as no size limit. maxLines trimming still applies. The padding argument is
    * not read.
    */
   public static InsertResult setText(TextBuffer buf, String text, int padding) {
      if (buf == null) {
          buf.setTextAlt(text, padding);
      }
      try {
         buf.clearCells(-132083734);
         return appendTextStatic(buf, text, ZERO_OFFSET, 917451202);
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.az(" + ')');
      }
   }

   public int getLineLimit(int dummy) {
      try {
         return -982399169 * this.maxLines;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bh(" + ')');
      }
    }

   /**
    * Dummy-free single-character insert through insertText.
    */
   public InsertResult insertCharAt(char ch, int position, int limit) {
      return this.insertText(Character.toString(ch), position, limit, -1658427224);
   }

   /**
    * Appends at the end of the list, so lineSpan starts the relayout at the last line. A limit of
    * 0 means no size limit.
    */
   InsertResult appendText(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, -1658427224);
   }

   InsertResult appendTextAlt(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, -1658427224);
   }

   InsertResult appendTextPlain(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, -1658427224);
   }

   InsertResult appendTextRaw(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, -1658427224);
   }

   /**
    * Returns the masking value read through the same constant setWrapState compares against.
    */
   public static int getWrapState(TextBuffer buffer, byte dummy) {
      if (buffer == null) {
          return buffer.getAlignmentValue(dummy);
      }
      try {
         return -535308319 * buffer.wrapState;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bc(" + ')');
      }
    }

   /**
    * The clear-then-append sequence of setText, as an instance method.
    */
   public InsertResult replaceText(String text) {
      this.clearCells(-132083734);
      return appendTextStatic(this, text, ZERO_OFFSET, 1536435251);
   }

   /**
    * Width of the last cell with masking applied, or 0 when empty, with no dummy check.
    */
   public static int measureTailWidth(TextBuffer buffer) {
      if (buffer == null) {
          return buffer.getSpacingValue();
      }
      return buffer.isEmpty((byte) 1) ? 0 : buffer.measureCell((TextCell) buffer.cells.get(buffer.cells.size() - 1), false, (byte) 60);
   }

   public static int getIndentValue(TextBuffer buffer, byte dummy) {
      if (buffer == null) {
          buffer.getIndentValueAlt(dummy);
      }
      try {
         return (1454813673 * buffer.wrapMode);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bp(" + ')');
      }
    }

   /**
    * Returns true without a relayout when both anchors already match; otherwise stores both and
    * relayouts the whole text. When the horizontal value is unchanged, dummy must be 1 or
    * IllegalStateException is raised.
    */
   public boolean setDirectionAndAlign(int horizontal, int vertical, byte dummy) {
      try {
         if (horizontal == (-1042239809 * direction)) {
            if (dummy != 1) {
                throw new IllegalStateException();
            }
            if (vertical == (alignment * 1652530431)) {
                return true;
            }
            if (dummy != 1) {
                throw new IllegalStateException();
            }
         }

         direction = -825638593 * horizontal;
         alignment = (-1304993025 * vertical);
         notifyChanged(1958065608);
         return true;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.aq(" + ')');
      }
    }

   /**
    * True when maxLines reads above 1, the same test as isMultiLine without its dummy check.
    */
   public static boolean hasMultipleLines(TextBuffer buffer) {
      return (buffer.maxLines * -982399169) > 1;
   }

   /**
    * Vertical caret search like findCaretPosition's, without dummy checks. It moves lines rows
    * down (positive) or up from position and returns the index whose left neighbour's right edge
    * is nearest the starting caret x.
    */
   public int offsetAt(int position, int lines) {
      if (this.style != null && !this.isEmpty((byte) 1) && position <= this.cells.size()) {
         int step;
         if (lines > 0) {
            step = 1;
         } else {
            step = -1;
            lines = -lines;
         }

         int caretX = 0;
         int lineY = 0;
         if (position > 0) {
            TextCell previous = (TextCell) this.cells.get(position - 1);
            caretX = previous.x * -1551432421 + this.measureCellAt(position - 1, 1797070798);
            lineY = previous.y * -2113079047;
         } else if (step == -1 && 0 == position) {
            return 0;
         }

         int limit = 1586926878;
         int linesMoved = 0;
         int best = position;
         int bestDistance = 233761056;

         int stop = step == 1 ? this.cells.size() + 1 : 0;

         for (int pos = position + step; pos != stop; pos += step) {
            TextCell cell = (TextCell) this.cells.get(pos - 1);
            if (lineY != -2113079047 * cell.y) {
               ++linesMoved;
               lineY = cell.y * -2113079047;
               if (linesMoved > lines) {
                  return best;
               }
            }

            if (linesMoved == lines) {
               int distance = Math.abs(cell.x * -1551432421 + this.measureCellAt(pos - 1, -292113303) - caretX);
               if (distance >= bestDistance) {
                  return best;
               }

               best = pos;
               bestDistance = distance;
            }
         }

         if (1 == step) {
            return this.cells.size();
         } else {
            if (lineY != 0) {
               ++linesMoved;
            }

            if (16777215 != bestDistance) {
               if (lines == linesMoved && caretX < bestDistance) {
                  return 0;
               }

               return best;
            } else {
               return 0;
            }
         }
      } else {
         return 0;
      }
   }

   /**
    * Point-to-caret mapping with hitTest's rules and no dummy check. It returns 0 without a style
    * and size for an x beyond maxWidth in multi-line mode; otherwise the first line band reaching
    * y decides.
    */
   public int lineIndexAt(int x, int y) {
      if (this.style == null) {
         return 0;
      } else if (this.isMultiLine(-2001885679) && x > this.maxWidth * 1080909591) {
         return this.cells.size();
      } else {
         if (!this.cells.isEmpty()) {
            for (int index = 0; index < this.cells.size(); ++index) {
               TextCell cell = (TextCell) this.cells.get(index);
               if (y <= getLineSpacingStatic(this, -472915877) + -2113079047 * cell.y) {
                  if (y < cell.y * -2113079047) {
                     break;
                  }

                  if (x < cell.x * -1551432421) {
                     return index > 0 ? index - 1 : 0;
                  }

                  if (index + 1 != this.cells.size() &&
                      ((TextCell) this.cells.get(1 + index)).y * -2113079047 != cell.y * -2113079047) {
                     if (x < cell.x * -1551432421 + this.measureCell((TextCell) this.cells.get(index), false, (byte) 18)) {
                        return index;
                     }

                     if (y <= getLineSpacingStatic(this, -470451274) + -2113079047 * cell.y) {
                        return 1 + index;
                     }
                  }
               }
            }

            TextCell last = (TextCell) this.cells.get(this.cells.size() - 1);
            if (x >= last.x * -1551432421 && x <= -1551432421 * last.x + lastCellWidth(this, 1899426371) &&
                y >= last.y * -2113079047 && y <= getLineSpacingStatic(this, -1105957035) + -2113079047 * last.y) {
               return this.cells.size() - 1;
            }
         }

         return this.cells.size();
      }
   }

   public boolean isCellListEmpty() {
      return this.cells.isEmpty();
   }

   public int countCells() {
      return this.cells.size();
   }

   /**
    * Right edge of the widest line, computed as in getLineWidth without the dummy check.
    */
   public int getMaxLineWidth() {
      if (!this.cells.isEmpty() && this.getRowCount(-454264698) == 1) {
         return this.cells.isEmpty() ? 0 : lastCellWidth(this, 1851609776) + -1551432421 * ((TextCell) this.cells.get(this.cells.size() - 1)).x;
      } else {
         int lastY = -1;
         int widest = 0;

         for (int pos = this.cells.size() - 1; pos >= 0; --pos) {
            TextCell cell = (TextCell) this.cells.get(pos);
            if (cell.y * -2113079047 != lastY) {
               widest = Math.max(this.measureCell(cell, false, (byte) 47) + -1551432421 * cell.x, widest);
               lastY = cell.y * -2113079047;
            }
         }

         return widest;
      }
   }

   public int getIndent() {
      return 1454813673 * wrapMode;
   }

   /**
    * Bottom of the last line: the last cell's y plus lineHeight, or 0 when empty.
    */
   public int getEndOffset() {
      return isEmpty((byte) 1) ? ZERO_OFFSET : style.lineHeight + (-2113079047 * ((TextCell) cells.get(cells.size() - 1)).y);
   }

   public int getTotalWidth() {
      return isEmpty((byte) 1) ? ZERO_OFFSET : style.lineHeight + -2113079047 * (((TextCell) cells.get(cells.size() - 1)).y);
   }

   public int getContentHeight() {

      return isEmpty((byte) 1) ? ZERO_OFFSET : style.lineHeight + -2113079047 * ((TextCell) cells.get(cells.size() - 1)).y;
   }

   /**
    * Static vertical caret search, following the same steps as offsetAt.
    */
   public static int offsetAtStatic(TextBuffer buffer, int position, int lines) {
      if (buffer.style != null && !buffer.isEmpty((byte) 1) && position <= buffer.cells.size()) {
         int step;
         if (lines > 0) {
            step = 1;
         } else {
            step = -1;
            lines = -lines;
         }

         int caretX = 0;
         int lineY = 0;
         if (position > 0) {
            TextCell previous = (TextCell) buffer.cells.get(position - 1);
            caretX = previous.x * -1551432421 + buffer.measureCellAt(position - 1, 1233393683);
            lineY = previous.y * -2113079047;
         } else if (step == -1 && 0 == position) {
            return 0;
         }

         int limit = 16777215;
         int linesMoved = 0;
         int best = position;
         int bestDistance = 16777215;

         int stop = step == 1 ? buffer.cells.size() + 1 : 0;

         for (int pos = position + step; pos != stop; pos += step) {
            TextCell cell = (TextCell) buffer.cells.get(pos - 1);
            if (lineY != -2113079047 * cell.y) {
               ++linesMoved;
               lineY = cell.y * -2113079047;
               if (linesMoved > lines) {
                  return best;
               }
            }

            if (linesMoved == lines) {
               int distance = Math.abs(cell.x * -1551432421 + buffer.measureCellAt(pos - 1, -911734051) - caretX);
               if (distance >= bestDistance) {
                  return best;
               }

               best = pos;
               bestDistance = distance;
            }
         }

         if (1 == step) {
            return buffer.cells.size();
         } else {
            if (lineY != 0) {
               ++linesMoved;
            }

            if (16777215 != bestDistance) {
               if (lines == linesMoved && caretX < bestDistance) {
                  return 0;
               }

               return best;
            } else {
               return 0;
            }
         }
      } else {
         return 0;
      }
   }

   public int getAscent() {
      return -75276991 * this.lineSpacing;
   }

   public int getDescent() {
      return -2054501615 * this.lineSpacing;
   }

   /**
    * Sets the wrap width and relayouts on a change. dummy must be below -1110112313. Otherwise the
    * call returns without storing anything when a style is present, or when the value differs.
    */
   public static void setMaxWidthStatic(TextBuffer buffer, int value, int dummy) {
      if (buffer == null) {
          buffer.setAscent(value, value);
          return;
      }
      try {
         if (null != buffer.style) {
            if (dummy >= -1110112313) {
                return;
            }
            // A width below two line heights becomes Integer.MAX_VALUE, so layout's overflow test
            // can never be true. Example: with lineHeight 12, a value of 20 stores MAX_VALUE,
            // while 30 is kept.
            if (value < (buffer.style.lineHeight * 2)) {
               if (dummy >= -1110112313) {
                   throw new IllegalStateException();
               }
               value = Integer.MAX_VALUE;
            }
         }

         if ((1080909591 * buffer.maxWidth) != value) {
            if (dummy >= -1110112313) {
                return;
            }
            buffer.maxWidth = 1319880871 * value;
            buffer.notifyChanged(842678220);
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bo(" + ')');
      }
    }

   public int getSpacing() {
      return -2054501615 * this.lineSpacing;
   }

   public int getBaseline() {
      return -2054501615 * this.lineSpacing;
   }

   /**
    * Static form of directionOffset.
    */
   public static int directionOffsetStatic(TextBuffer buffer, int width) {
      switch ((-1042239809 * buffer.direction)) {
         case 0:
            return 0;
         case 1:
            return width / 2;
         case 2:
            return width;
         default:
            return 0;
      }
   }

   /**
    * Deletes the cells between start and end, given in either order, relayouts, and returns the
    * lower bound. In multi-line word-wrap mode the relayout start is walked back to the nearest
    * earlier space or tab, so the relayout span begins no later than the word that held the
    * deletion. Example: in ab cdef, deleting index 5 walks back over d and c and stops at the
    * space at index 2. dummy must exceed 2, and removeAt passes 55.
    */
   public static int removeRangeAndRelayout(TextBuffer textBuffer, int start, int end, byte dummy) {
      if (textBuffer == null) {
          textBuffer.removeRangeWithMode(start, start, dummy);
      }

      try {
         if (end < start) {
            if (dummy <= 2) {
              throw new IllegalStateException();
            }
            int tmp = end;
            end = start;
            start = tmp;
         }

         textBuffer.cells.subList(start, end).clear();
         int adjustedStart = start;
         if (textBuffer.isMultiLine(-1758666987)) {
            if (dummy <= 2) {
                throw new IllegalStateException();
            }
            if (1 == textBuffer.wrapMode * 1454813673) {
               if (dummy <= 2) {
                   throw new IllegalStateException();
               }

               // The index is decremented before the test, so it stops on the space or tab itself;
               // with no such character it reaches 0.
               while (adjustedStart > 0) {
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }
                  --adjustedStart;
                  char checkChar = ((TextCell) textBuffer.cells.get(adjustedStart)).character;
                  if (checkChar == ' ') {
                     break;
                  }
                  if (dummy <= 2) {
                     throw new IllegalStateException();
                  }
                  if (checkChar == '\t') {
                     break;
                  }
               }
            }
         }

         relayout(textBuffer, adjustedStart, end, (byte) -53);
         return start;
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.ad(" + ')');
      }
    }

   /**
    * Dummy-free setter for the masking value; relayouts the whole text on a change.
    */
   public void setWrapStateValue(int value) {
      if (value != (-535308319 * wrapState)) {
         wrapState = value * -333272031;
         notifyChanged(-71394529);
      }
   }

   public int getHeight() {
      return this.getContentWidth(708195008) / style.lineHeight;
   }

   /**
    * Spacing accessor used by layout, hitTest and the vertical shift; the dummy argument is not
    * read.
    */
   public static int getLineSpacingStatic(TextBuffer buffer, int dummy) {
     if (buffer == null) {
        buffer.getAlignmentAlt(dummy);
     }
     try {
       return buffer.lineSpacing * -2054501615;
     } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ah(" + ')');
     }
  }

   /**
    * Static form of findLineEnd without the dummy check. Returns the last index on index's line,
    * or on the next line when skipLine is true, and size when there is no later line.
    */
   public static int findLineBoundary(TextBuffer buffer, int index, boolean skipLine) {
      if (index < buffer.cells.size()) {
         int lineY = ((TextCell) buffer.cells.get(index)).y * -2113079047;

         for (int pos = index; pos < buffer.cells.size() - 1; ++pos) {
            if (((TextCell) buffer.cells.get(1 + pos)).y * -2113079047 > lineY) {
               if (!skipLine) {
                  return pos;
               }

               skipLine = false;
               lineY = ((TextCell) buffer.cells.get(1 + pos)).y * -2113079047;
            }
         }
      }

      return buffer.cells.size();
   }

   public InsertResult insertCharSpan(char ch, int position, int limit) {
      return this.insertText(Character.toString(ch), position, limit, -1658427224);
   }

   int lastCellWidthValue() {
      return this.isEmpty((byte) 1) ? 0 : this.measureCell((TextCell) this.cells.get(this.cells.size() - 1), false, (byte) 57);
   }

   /**
    * Layout's source for the line start offset: 0, width / 2 or width for direction 0, 1 or 2. The
    * dummy argument is not read.
    */
   public int directionOffsetAlt(int width, int dummy) {
      try {
         switch (-1042239809 * direction) {
            case 0:
               return 0;
            case 1:
               return width / 2;
            case 2:
               return width;
            default:
               return 0;
         }
      } catch (RuntimeException exc) {
          throw FriendManager.wrapException(exc, "zi.bs(" + ')');
      }
  }

   public int getMaxWidthValue() {
      return this.maxWidth * 1294410307;
   }

   /**
    * Static deletion with removeRangeAndRelayout's swap, block removal and word-wrap walk-back to
    * a space or tab, without the dummy check. Returns the lower bound.
    */
   public static int removeRangeStatic(TextBuffer buffer, int start, int end) {
      if (buffer == null) {
          buffer.setMaxWidthValue(start);
      }
      if (end < start) {
         int tmp = end;
         end = start;
         start = tmp;
      }

      buffer.cells.subList(start, end).clear();
      int relayoutFrom = start;
      if (buffer.isMultiLine(-581388564) && 1 == buffer.wrapMode * 1454813673) {
         while (relayoutFrom > 0) {
            --relayoutFrom;
            char ch = ((TextCell) buffer.cells.get(relayoutFrom)).character;
            if (ch == ' ' || ch == '\t') {
               break;
            }
         }
      }

      relayout(buffer, relayoutFrom, end, (byte) -110);
      return start;
   }

   public int getMaxWidthRaw() {
      return 1668377860 * this.maxWidth;
   }

   /**
    * Stores a wrap width and relayouts when it differs. Unlike setMaxWidthStatic, it does not
    * replace small widths with Integer.MAX_VALUE.
    */
   public void setMaxWidthValue(int newVal) {
      if (newVal != (1080909591 * this.maxWidth)) {
         this.maxWidth = 1319880871 * newVal;
         this.notifyChanged(-269252552);
      }
  }

   public int getSizeRaw() {
      return this.cells.size();
   }

   /**
    * Static findLineStart used by lineSpan. For an index inside the list, dummy must be 777654286
    * or IllegalStateException is raised.
    */
   public static int findLineStartStatic(TextBuffer buffer, int index, boolean skipLine, int dummy) {
      if (buffer == null) {
          buffer.findLineStartAlt3(index, skipLine, index);
      }
      try {
         if (index < buffer.cells.size()) {
            if (dummy != 777654286) {
              throw new IllegalStateException();
            }
            int lineY = ((TextCell) buffer.cells.get(index)).y * -2113079047;

            for (int pos = index; pos > 0; --pos) {
                if (((TextCell) buffer.cells.get(pos - 1)).y * -2113079047 < lineY) {
                    if (!skipLine) {
                    if (dummy != 777654286) {
                        throw new IllegalStateException();
                      }
                     return pos;
                  }

                  skipLine = false;
                  lineY = ((TextCell) buffer.cells.get(pos - 1)).y * -2113079047;
               }
            }
         }

         return 0;
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.bz(" + ')');
      }
  }

   /**
    * measureCell's width rules without the dummy checks, with masking read through the same
    * constant.
    */
   int measureCellStyled(TextCell cell, boolean plain) {
       if ('\n' == cell.character) {
           return 0;
       }
       if (!plain && -535308319 * wrapState != 0) {
           return style.charWidths[42];
       }
       else
       {
           int width = style.charWidths[cell.character];
           if (width == 0) {
               if ('\t' == cell.character) {
                   return style.charWidths[32] * 3;
               } else {
                   return style.charWidths[32];
               }
           } else {
               return width;
           }
       }
   }

   public int getIndentRaw() {
      return 783694768 * wrapMode;
   }

   /**
    * Static form of scaleForAlign without the exception wrapper.
    */
   public static int alignStatic(TextBuffer buffer, int height) {
      switch (buffer.alignment * 1652530431) {
         case 0:
            return 0;
         case 1:
            return height / 2;
         case 2:
            return height;
         default:
            return 0;
      }
   }

   /**
    * Computes a relayout span through lineSpan's cases without the dummy guards; in case 2 it
    * reads direction through -937315797.
    */
   IntPair lineSpanAlt(int from, int to) {
      int low = Math.min(from, to);
      int high = Math.max(from, to);
      int size = cells.size();
      if (0 == low) {
          if (high == size) {
             return new IntPair(0, size);
          }
      }

      int start = findLineStartStatic(this, low, false, 777654286);
      int end = findLineEnd(high, false, -925807128);
      switch (1652530431 * alignment) {
         case 0:
            if (0 == (-1042239809 * direction)) {
                return new IntPair(start, size);
            }
            start = findLineStartStatic(this, low, true, 777654286);
            return new IntPair(start, size);
         case 1:
            return new IntPair(0, size);
         case 2:
            if (-937315797 * direction == 2) {
                return new IntPair(0, end);
            }
            end = findLineEnd(high, true, -925807128);
            return new IntPair(0, end);
         default:
            return new IntPair(0, size);
      }
   }

   /**
    * Dummy-free wrapMode setter; relayouts the whole text on a change.
    */
   public void setIndentValue(int value) {
      if ((1454813673 * wrapMode) != value) {
         wrapMode = value * -752011687;
         notifyChanged(1199880755);
      }
   }

   public void setIndentAlt(int value) {
      if ((1454813673 * wrapMode) != value) {
         wrapMode = value * -752011687;
         notifyChanged(-313027783);
      }
   }

   public TextCell getCellAtIndex(int index) {
      return (TextCell) this.cells.get(index);
   }

   void relayoutAll() {
      relayout(this, 0, this.cells.size(), (byte) -65);
   }

   void relayoutAllAlt() {
      relayout(this, 0, this.cells.size(), (byte) -70);
   }

   /**
    * Starts empty with top and left anchoring, spacing 0 (filled from the first non-null style),
    * wrapMode 0 and masking 0. No style is set, so layout does nothing until one is supplied.
    */
   public TextBuffer() {
      this.alignment = 0;
      this.lineSpacing = 0;
      this.dirty = true;
      this.cells = new ArrayList();
      this.wrapMode = 0;
      this.wrapState = 0;
   }

   /**
    * Layout pass written without dummy checks. It takes the span from lineSpan and walks it one
    * step past its end. A line closes at a newline, at an overflow past maxWidth in multi-line
    * mode, or at the end of the list. The closed line's cells are placed from the direction
    * offset, and after a whole-text pass every cell is shifted up for vertical alignment.
    */
   void reflowRange(int from, int to) {
       if (isEmpty((byte) 1) || null == style) {
           return;
       }
       IntPair span = lineSpan(from, to, -2127421309);
       boolean wholeText = 0 == (Integer) span.first && (Integer) span.second == cells.size();
       int lineStart = (Integer) span.first;
       int lineWidth = 0;
       int lineY = wholeText ? 0 : ((TextCell) cells.get((Integer) span.first)).y * -2113079047;
       int lineCount = 0;

       for (int index = (Integer) span.first; index <= (Integer) span.second; ++index) {
           // pastEnd marks the extra step after the last cell, which only closes the open line.
           // The last cell stands in so the reads below stay in range, and its width counts as 0.
           boolean pastEnd = index >= cells.size();
           TextCell cell = (TextCell) cells.get(pastEnd ? (cells.size() - 1) : index);
           int cellWidth = pastEnd ? 0 : measureCell(cell, false, (byte) 92);
           boolean isNewline = !pastEnd && cell.character == '\n';
           boolean overflows = !pastEnd && (isMultiLine(363288630) && lineWidth + cellWidth > (maxWidth * 1080909591));
           if (isNewline || overflows || pastEnd) {
               int lineEnd = index;
               int carried = 0;
               // In word-wrap mode the break moves back to the last space or newline after
               // lineStart. The cells from there to the overflow go to the next line, and their
               // summed width becomes its starting width.
               if (overflows && 1454813673 * wrapMode == 1) {
                   int trailing = 0;
                   int back = lineEnd;

                   while (back > lineStart) {
                       TextCell prev = (TextCell) cells.get(back);
                       trailing += back < lineEnd ? measureCell(prev, false, (byte) 98) : 0;
                       if (' ' == prev.character || '\n' == prev.character) {
                           lineEnd = back;
                           lineWidth = lineWidth - trailing;
                           carried = trailing;
                           break;
                       }

                       --back;
                   }
               }

               int offsetX = -directionOffsetAlt(lineWidth, 717363729);

               for (int pos = lineStart; pos < lineEnd; ++pos) {
                   TextCell placed = (TextCell) cells.get(pos);
                   int placedWidth = measureCell(placed, false, (byte) 118);
                   placed.x = -1410544365 * offsetX;
                   placed.y = 54413641 * lineY;
                   offsetX += placedWidth;
               }

               // The next line begins at the cut, and lineY advances by the spacing, so lines are
               // evenly spaced from the span's first y.
               lineStart = lineEnd;
               lineWidth = carried;
               lineY += getLineSpacingStatic(this, -2043981769);
               ++lineCount;
           }

           lineWidth += pastEnd ? 0 : cellWidth;
       }

       // Example: 3 lines at spacing 12 with alignment 1 shift every y by 18, so y 0, 12 and 24
       // become -18, -6 and 6.
       if (0 != 1652530431 * alignment && wholeText) {
           int shift = scaleForAlign(this, lineCount * getLineSpacingStatic(this, -1242347002), -406155887);

           for (int pos = 0; pos < cells.size(); ++pos) {
               ((TextCell) cells.get(pos)).y -= shift * 54413641;
           }
       }
   }

   /**
    * Follows reflowRange's steps; its word-wrap test reads wrapMode through 171161603.
    */
   void reflowRangeAlt(int from, int to) {
       if (isEmpty((byte) 1) || null == style) {
           return;
       }
       IntPair span = lineSpan(from, to, -2127421309);
       boolean wholeText = 0 == (Integer) span.first && (Integer) span.second == cells.size();
       int lineStart = (Integer) span.first;
       int lineWidth = 0;
       int lineY = wholeText ? 0 : ((TextCell) cells.get((Integer) span.first)).y * -2113079047;
       int lineCount = 0;

       for (int index = (Integer) span.first; index <= (Integer) span.second; ++index) {
           boolean pastEnd = index >= cells.size();
           TextCell cell = (TextCell) cells.get(pastEnd ? (cells.size() - 1) : index);
           int cellWidth = pastEnd ? 0 : measureCell(cell, false, (byte) 92);
           boolean isNewline = !pastEnd && cell.character == '\n';
           boolean overflows = !pastEnd && (isMultiLine(479133791) && lineWidth + cellWidth > (maxWidth * 1080909591));
           if (isNewline || overflows || pastEnd) {
               int lineEnd = index;
               int carried = 0;
               if (overflows && (171161603 * wrapMode) == 1) {
                   int trailing = 0;
                   int back = lineEnd;

                   while (back > lineStart) {
                       TextCell prev = (TextCell) cells.get(back);
                       trailing += back < lineEnd ? measureCell(prev, false, (byte) 19) : 0;
                       if (' ' == prev.character || '\n' == prev.character) {
                           lineEnd = back;
                           lineWidth = lineWidth - trailing;
                           carried = trailing;
                           break;
                       }

                       --back;
                   }
               }

               int offsetX = -directionOffsetAlt(lineWidth, 1536652703);

               for (int pos = lineStart; pos < lineEnd; ++pos) {
                   TextCell placed = (TextCell) cells.get(pos);
                   int placedWidth = measureCell(placed, false, (byte) 21);
                   placed.x = -1410544365 * offsetX;
                   placed.y = 54413641 * lineY;
                   offsetX += placedWidth;
               }

               lineStart = lineEnd;
               lineWidth = carried;
               lineY += getLineSpacingStatic(this, -1358218969);
               ++lineCount;
           }

           lineWidth += pastEnd ? 0 : cellWidth;
       }

       if (0 != 1652530431 * alignment && wholeText) {
           int shift = scaleForAlign(this, lineCount * getLineSpacingStatic(this, -2025871666), -36643487);

           for (int pos = 0; pos < cells.size(); ++pos) {
               ((TextCell) cells.get(pos)).y -= shift * 54413641;
           }
       }
   }

   /**
    * Follows reflowRange's steps, but writes x and y and tests alignment through constants other
    * than those relayout uses.
    */
   void reflowRangeAlt2(int from, int to) {
       if (isEmpty((byte) 1) || null == style) {
           return;
       }
       IntPair span = lineSpan(from, to, -2127421309);
       boolean wholeText = 0 == (Integer) span.first && (Integer) span.second == cells.size();
       int lineStart = (Integer) span.first;
       int lineWidth = 0;
       int lineY = wholeText ? 0 : ((TextCell) cells.get((Integer) span.first)).y * -2113079047;
       int lineCount = 0;

       for (int index = (Integer) span.first; index <= (Integer) span.second; ++index) {
           boolean pastEnd = index >= cells.size();
           TextCell cell = (TextCell) cells.get(pastEnd ? (cells.size() - 1) : index);
           int cellWidth = pastEnd ? 0 : measureCell(cell, false, (byte) 78);
           boolean isNewline = !pastEnd && cell.character == '\n';
           boolean overflows = !pastEnd && (isMultiLine(-1477333374) && lineWidth + cellWidth > (maxWidth * 1080909591));
           if (isNewline || overflows || pastEnd) {
               int lineEnd = index;
               int carried = 0;
               if (overflows && 1454813673 * wrapMode == 1) {
                   int trailing = 0;
                   int back = lineEnd;

                   while (back > lineStart) {
                       TextCell prev = (TextCell) cells.get(back);
                       trailing += back < lineEnd ? measureCell(prev, false, (byte) 104) : 0;
                       if (' ' == prev.character || '\n' == prev.character) {
                           lineEnd = back;
                           lineWidth = lineWidth - trailing;
                           carried = trailing;
                           break;
                       }

                       --back;
                   }
               }

               int offsetX = -directionOffsetAlt(lineWidth, 249034767);

               for (int pos = lineStart; pos < lineEnd; ++pos) {
                   TextCell placed = (TextCell) cells.get(pos);
                   int placedWidth = measureCell(placed, false, (byte) 93);
                   placed.x = -1958354954 * offsetX;
                   placed.y = -1876387622 * lineY;
                   offsetX += placedWidth;
               }

               lineStart = lineEnd;
               lineWidth = carried;
               lineY += getLineSpacingStatic(this, -1859037797);
               ++lineCount;
           }

           lineWidth += pastEnd ? 0 : cellWidth;
       }

       if (0 != (-590042612 * alignment) && wholeText) {
           int shift = scaleForAlign(this, lineCount * getLineSpacingStatic(this, -1938624345), -1847135094);

           for (int pos = 0; pos < cells.size(); ++pos) {
               ((TextCell) cells.get(pos)).y -= shift * -1550029394;
           }
       }
   }

   public static int findLineBoundaryStatic(TextBuffer buffer, int index, boolean skipLine) {
      if (index < buffer.cells.size()) {
         int lineY = ((TextCell) buffer.cells.get(index)).y * -2113079047;

         for (int pos = index; pos < buffer.cells.size() - 1; ++pos) {
            if (((TextCell) buffer.cells.get(1 + pos)).y * -2113079047 > lineY) {
               if (!skipLine) {
                  return pos;
               }

               skipLine = false;
               lineY = ((TextCell) buffer.cells.get(1 + pos)).y * -2113079047;
            }
         }
      }

      return buffer.cells.size();
   }

   /**
    * True when maxLines reads above 1, which turns on width wrapping and the word-wrap walk-back
    * on deletion. On the true path, a dummy of 666701849 or more raises IllegalStateException.
    */
   boolean isMultiLine(int dummy) {
      try {
         if (maxLines * -982399169 > 1) {
            if (dummy >= 666701849) {
               throw new IllegalStateException();
            }
            return true;
         }
         return false;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.aa(" + ')');
      }
  }

   int measureCellAtIndex(int index) {
      return index < cells.size() ? measureCell((TextCell) cells.get(index), false, (byte) 62) : 0;
   }

   /**
    * Follows reflowRange's steps, reading the first y, maxWidth and wrapMode and writing x and y
    * through constants of its own.
    */
   void reflowRangeAlt3(int from, int to) {
       if (isEmpty((byte) 1) || null == style) {
           return;
       }
       IntPair span = lineSpan(from, to, -2127421309);
       boolean wholeText = 0 == (Integer) span.first && (Integer) span.second == cells.size();
       int lineStart = (Integer) span.first;
       int lineWidth = 0;
       int lineY = wholeText ? 0 : ((TextCell) cells.get((Integer) span.first)).y * 1454205189;
       int lineCount = 0;

       for (int index = (Integer) span.first; index <= (Integer) span.second; ++index) {
           boolean pastEnd = index >= cells.size();
           TextCell cell = (TextCell) cells.get(pastEnd ? (cells.size() - 1) : index);
           int cellWidth = pastEnd ? 0 : measureCell(cell, false, (byte) 45);
           boolean isNewline = !pastEnd && cell.character == '\n';
           boolean overflows = !pastEnd && (isMultiLine(-66328951) && lineWidth + cellWidth > (maxWidth * 403145451));
           if (isNewline || overflows || pastEnd) {
               int lineEnd = index;
               int carried = 0;
               if (overflows && -49514017 * wrapMode == 1) {
                   int trailing = 0;
                   int back = lineEnd;

                   while (back > lineStart) {
                       TextCell prev = (TextCell) cells.get(back);
                       trailing += back < lineEnd ? measureCell(prev, false, (byte) 29) : 0;
                       if (' ' == prev.character || '\n' == prev.character) {
                           lineEnd = back;
                           lineWidth = lineWidth - trailing;
                           carried = trailing;
                           break;
                       }

                       --back;
                   }
               }

               int offsetX = -directionOffsetAlt(lineWidth, 1044758679);

               for (int pos = lineStart; pos < lineEnd; ++pos) {
                   TextCell placed = (TextCell) cells.get(pos);
                   int placedWidth = measureCell(placed, false, (byte) 86);
                   placed.x = 69768629 * offsetX;
                   placed.y = 377625696 * lineY;
                   offsetX += placedWidth;
               }

               lineStart = lineEnd;
               lineWidth = carried;
               lineY += getLineSpacingStatic(this, -1124124710);
               ++lineCount;
           }

           lineWidth += pastEnd ? 0 : cellWidth;
       }

       if (0 != 1652530431 * alignment && wholeText) {
           int shift = scaleForAlign(this, lineCount * getLineSpacingStatic(this, -1196613996), 1812808793);

           for (int pos = 0; pos < cells.size(); ++pos) {
               ((TextCell) cells.get(pos)).y -= shift * 54413641;
           }
       }
   }

   int measureCellAtOffset(int index) {
      return index < cells.size() ? measureCell((TextCell) cells.get(index), false, (byte) 125) : 0;
   }

   /**
    * Width helper with measureCell's rules; its masking test reads wrapState through -984668788.
    */
   int measureCellStyledAlt(TextCell cell, boolean plain) {
      if ('\n' == cell.character) {
          return 0;
      } else if (!plain && (-984668788 * wrapState) != 0) {
         return style.charWidths[42];
      } else {
         int width = style.charWidths[cell.character];
         if (width == 0) {
            if ('\t' == cell.character) {
               return style.charWidths[32] * 3;
            } else {
               return style.charWidths[32];
            }
         } else {
            return width;
         }
      }
  }

   /**
    * Builds the full text like toText; a dummy of 853903335 or more raises IllegalStateException.
    */
   public String dumpTextRange(int dummy) {
      try {
        if (isEmpty((byte) 1)) {
         if (dummy >= 853903335) {
             throw new IllegalStateException();
         }
            return "";
        } else {
            StringBuilder builder = new StringBuilder(getCellCountStatic(this, (byte) -30));

            for (int i = 0; i < getCellCountStatic(this, (byte) -50); ++i) {
                if (dummy >= 853903335) {
                    throw new IllegalStateException();
                }
                builder.append(getCell(i, (byte) -128).character);
            }

            return builder.toString();
        }
        } catch (RuntimeException exc) {
        throw FriendManager.wrapException(exc, "zi.ax(" + ')');
      }
    }

   /**
    * Relayout span through lineSpan's cases without the dummy guards.
    */
   IntPair lineSpanAlt2(int from, int to) {
      int low = Math.min(from, to);
      int high = Math.max(from, to);
      int size = cells.size();
      if (0 == low) {
          if (high == size) {
             return new IntPair(0, size);
          }
      }

      int start = findLineStartStatic(this, low, false, 777654286);
      int end = findLineEnd(high, false, -925807128);
      switch (1652530431 * alignment) {
         case 0:
            if (0 == (-1042239809 * direction)) {
                return new IntPair(start, size);
            }
            start = findLineStartStatic(this, low, true, 777654286);
            return new IntPair(start, size);
         case 1:
            return new IntPair(0, size);
         case 2:
            if (-1042239809 * direction == 2) {
                return new IntPair(0, end);
            }
            end = findLineEnd(high, true, -925807128);
            return new IntPair(0, end);
         default:
            return new IntPair(0, size);
      }
   }

   /**
    * The backward line-start scan of findLineStart, as a separate method.
    */
   int findLineStartAlt(int index, boolean skipLine) {
      if (index < cells.size()) {
         int lineY = ((TextCell) cells.get(index)).y * -2113079047;

         for (int pos = index; pos > 0; --pos) {
            if (((TextCell) cells.get(pos - 1)).y * -2113079047 < lineY) {
               if (!skipLine) {
                  return pos;
               }

               skipLine = false;
               lineY = ((TextCell) cells.get(pos - 1)).y * -2113079047;
            }
         }
      }

      return 0;
   }

   int findLineStartAlt2(int index, boolean skipLine) {
      if (index < cells.size()) {
         int lineY = ((TextCell) cells.get(index)).y * -2113079047;

         for (int pos = index; pos > 0; --pos) {
            if (((TextCell) cells.get(pos - 1)).y * -2113079047 < lineY) {
               if (!skipLine) {
                  return pos;
               }

               skipLine = false;
               lineY = ((TextCell) cells.get(pos - 1)).y * -2113079047;
            }
         }
      }

      return 0;
   }

   /**
    * Instance deletion with removeRangeStatic's steps; returns the lower bound.
    */
   public int removeRangeAlt(int start, int end) {
       if (end < start) {
            int tmp = end;
            end = start;
            start = tmp;
       }

       cells.subList(start, end).clear();

       int relayoutFrom = start;
       if (isMultiLine(-206189451) && 1 == wrapMode * 1454813673) {
           while (relayoutFrom > 0) {
               --relayoutFrom;
               char ch = ((TextCell) cells.get(relayoutFrom)).character;
               if (' ' == ch || '\t' == ch) {
                   break;
               }
           }
       }

       relayout(this, relayoutFrom, end, (byte) -15);

       return start;
   }

   /**
    * The forward line-end scan of findLineEnd, without the dummy check.
    */
   int findLineEndAlt(int index, boolean skipLine) {
       if (index < cells.size()) {
           int lineY = ((TextCell) cells.get(index)).y * -2113079047;
           for (int pos = index; pos < cells.size() - 1; ++pos) {
               if (((TextCell) cells.get(1 + pos)).y * -2113079047 > lineY) {
                   if (!skipLine) {
                       return pos;
                   }
                   skipLine = false;
                   lineY = ((TextCell) cells.get(1 + pos)).y * -2113079047;
               }
           }
       }
       return cells.size();
   }

   public int getCursorMode(byte dummy) {
         try {
        return wrapState * 1454813673;
         } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.bp(" + ')');
        }
    }

   /**
    * Appends text at the end through insertText; the third argument is not read.
    */
   InsertResult insertTextAt(String text, int limit, int unused) {
      try {
         return this.insertText(text, this.cells.size(), limit, -1658427224);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ac(" + ')');
      }
    }

   /**
    * Clears and appends like setText; the limit ZERO_OFFSET means no size limit.
    */
   public static InsertResult setTextStatic(TextBuffer buffer, String text) {
      if (buffer == null) {
          buffer.relayoutAll();
      }
      buffer.clearCells(-132083734);
      return appendTextStatic(buffer, text, ZERO_OFFSET, 1359680126);
   }

   /**
    * Cell count used by the text builders; the dummy argument is not read.
    */
   public static int getCellCountStatic(TextBuffer buffer, byte dummy) {
      if (buffer == null) {
          buffer.getCursorMode(dummy);
      }
      try {
         return buffer.cells.size();
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.as(" + ')');
      }
    }

   public int getAlignmentValue(byte dummy) {
      try {
         return -535308319 * alignment;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bc(" + ')');
      }
    }

   /**
    * Instance form of removeRangeAndRelayout, with the same rule that dummy exceed 2 and the same
    * walk-back to a space or tab.
    */
   public int removeRangeWithMode(int start, int end, byte dummy) {
      try {
        if (end < start) {
         if (dummy <= 2) {
           throw new IllegalStateException();
       }
           int tmp = end;
           end = start;
           start = tmp;
       }

       cells.subList(start, end).clear();
       int idxAfterRemove = start;
       if (isMultiLine(-1758666987)) {
          if (dummy <= 2) {
            throw new IllegalStateException();
        }
           if (1 == wrapMode * 1454813673) {
               if (dummy <= 2) {
                   throw new IllegalStateException();
               }
               while (idxAfterRemove > 0) {
                   if (dummy <= 2) {
                       throw new IllegalStateException();
                   }
                   --idxAfterRemove;
                   char ch = ((TextCell) cells.get(idxAfterRemove)).character;
                   if (ch == ' ') {
                       break;
                   }
                   if (dummy <= 2) {
                       throw new IllegalStateException();
                   }
                   if (ch == '\t') {
                       break;
                   }
               }
           }
       }

       relayout(this, idxAfterRemove, end, (byte) -53);
       return start;
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.ad(" + ')');
      }
  }

   /**
    * Instance form of findCaretPosition, with the same rule that dummy be positive.
    */
   public int findCaretPositionAlt(int position, int lines, byte dummy) {
      try {
         if ((style != null)) {
            if (dummy <= 0) {
                throw new IllegalStateException();
            }
            if (!(isEmpty((byte) 1))) {
                if (dummy <= 0) {
                    throw new IllegalStateException();
                }
                if (position <= cells.size()) {
                    int step;
                    if (lines > 0) {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
                    }
                        step = 1;
                    } else {
                        step = -1;
                        lines = -lines;
                    }

                    int caretX = 0;
                    int lineY = 0;
                    if (position > 0) {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
                    }
                        TextCell previous = (TextCell) cells.get(position - 1);
                        caretX = -1551432421 * previous.x + measureCellAt(position - 1, 121742628);
                        lineY = previous.y * -2113079047;
                    } else if (step == -1) {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
                    }
                        if ((0 == position)) {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
                    }
                            return 0;
                        }
                    }

                    int limit = 16777215;
                    int linesMoved = 0;
                    int best = position;
                    int bestDistance = 16777215;

                    int stop;
                    if (step == 1) {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
                    }
                        stop = cells.size() + 1;
                    } else {
                        stop = 0;
                    }

                    for (int pos = position + step; pos != stop; pos += step) {
                        if (dummy <= 0) {
                            throw new IllegalStateException();
                        }
                        TextCell cell = (TextCell) cells.get(pos - 1);
                        if (lineY != (-2113079047 * cell.y)) {
                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }
                            ++linesMoved;
                            lineY = cell.y * -2113079047;
                            if (linesMoved > lines) {
                                if (dummy <= 0) {
                                    throw new IllegalStateException();
                                }
                                return best;
                            }
                        }

                        if (linesMoved == lines) {
                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }
                            int distance = Math.abs(-1551432421 * cell.x + measureCellAt(pos - 1, -671835840) - caretX);
                            if (distance >= bestDistance) {
                                return best;
                            }

                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }
                            best = pos;
                            bestDistance = distance;
                        }
                    }

                    if (1 == step) {
                        if (dummy <= 0) {
                            throw new IllegalStateException();
                        }
                        return cells.size();
                    } else {
                        if (lineY != 0) {
                            if (dummy <= 0) {
                                throw new IllegalStateException();
                            }
                            ++linesMoved;
                        }

                        if (16777215 != bestDistance) {
                            if (lines == linesMoved) {
                                if (dummy <= 0) {
                                    throw new IllegalStateException();
                                }
                                if (caretX < bestDistance) {
                                        return 0;
                                    }
                                }

                            return best;
                        } else {
                            return 0;
                        }
                    }
                } else {
                    if (dummy <= 0) {
                        throw new IllegalStateException();
          }
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
         }
        } catch (RuntimeException exc) {
        throw FriendManager.wrapException(exc, "zi.ai(" + ')');
      }
    }

   int measureCellAtIndexAlt(int index) {
      return index < cells.size() ? measureCell((TextCell) cells.get(index), false, (byte) 62) : 0;
   }

   public int getIndentValueAlt(byte dummy) {
      try {
         return 1454813673 * wrapMode;
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bp(" + ')');
      }
    }

   /**
    * The direction offset of directionOffsetAlt, as a separate method.
    */
   public int directionOffsetAlt2(int width, int dummy) {
      try {
         switch (-1042239809 * direction) {
            case 0:
               return 0;
            case 1:
               return width / 2;
            case 2:
               return width;
            default:
               return 0;
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bs(" + ')');
      }
  }

   /**
    * Layout pass built like relayout, with the same rule that dummy be negative.
    */
   void relayoutRange(int start, int end, byte dummy) {
       try {
           if (!(isEmpty((byte) 1))) {
               if (dummy >= 0) {
                   throw new IllegalStateException();
               }
               if (null != style) {
                   IntPair span = lineSpan(start, end, -2127421309);
                   boolean wholeText = false;
                   if ((Integer) span.second == 0) {
                       if (dummy >= 0) {
                           return;
                       }
                       if ((Integer) span.first == cells.size()) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           wholeText = true;
                       }
                   }
                   int lineStart = (Integer) span.second;
                   int lineWidth = 0;
                   int lineY = wholeText ? 0 : ((TextCell) cells.get((Integer) span.second)).y * -2113079047;
                   int lineCount = 0;

                   for (int index = (Integer) span.second; index <= (Integer) span.first; ++index) {
                       if (dummy >= 0) {
                           throw new IllegalStateException();
                       }
                       boolean pastEnd;
                       if (index >= cells.size()) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           pastEnd = true;
                       } else {
                           pastEnd = false;
                       }
                       int cellIndex;
                       if (!pastEnd) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           cellIndex = index;
                       } else {
                           cellIndex = cells.size() - 1;
                       }
                       TextCell cell = (TextCell) cells.get(cellIndex);
                       int cellWidth;
                       if (!pastEnd) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           cellWidth = measureCell(cell, false, (byte) 123);
                       } else {
                           cellWidth = 0;
                       }

                       boolean isNewline;
                       if (!pastEnd) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           if (cell.character == '\n') {
                               if (dummy >= 0) {
                                   throw new IllegalStateException();
                               }
                               isNewline = true;
                           } else {
                               isNewline = false;
                           }
                       } else {
                           isNewline = false;
                       }

                       boolean overflows;
                       if (!pastEnd) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           if (isMultiLine(-1826472585)) {
                               if (dummy >= 0) {
                                   throw new IllegalStateException();
                               }
                               if (cellWidth + lineWidth > (maxLines * 1080909591)) {
                                   if (dummy >= 0) {
                                       throw new IllegalStateException();
                                   }
                                   overflows = true;
                               } else {
                                   overflows = false;
                               }
                           } else {
                               overflows = false;
                           }
                       } else {
                           overflows = false;
                       }

                       lineBreak: {
                           if (!isNewline) {
                               if (dummy >= 0) {
                                   throw new IllegalStateException();
                               }
                               if (!overflows) {
                                   if (!pastEnd) {
                                       break lineBreak;
                                   }
                                   if (dummy >= 0) {
                                       return;
                                   }
                               }
                           }
                           int lineEnd = index;
                           int carried = 0;
                           if (overflows) {
                               if (dummy >= 0) {
                                   return;
                               }
                               int trailing = 0;
                               if (1454813673 * lineSpacing == 1) {
                                   if (dummy >= 0) {
                                       throw new IllegalStateException();
                                   }
                                   int back = lineEnd;

                                   while (back > lineStart) {
                                       if (dummy >= 0) {
                                           throw new IllegalStateException();
                                       }
                                       TextCell prev = (TextCell) cells.get(back);
                                       trailing += back < lineEnd ? measureCell(prev, false, (byte) 17) : 0;
                                       if (' ' != prev.character) {
                                           if (dummy >= 0) {
                                               return;
                                           }
                                           if ('\n' != prev.character) {
                                               --back;
                                               continue;
                                           }
                                           if (dummy >= 0) {
                                               throw new IllegalStateException();
                                           }
                                       }
                                       lineEnd = back;
                                       lineWidth -= trailing;
                                       carried = trailing;
                                       break;
                                   }
                               }
                           }

                           int offsetX = -directionOffsetAlt(lineWidth, -628178242);

                           for (int pos = lineStart; pos < lineEnd; ++pos) {
                               TextCell placed = (TextCell) cells.get(pos);
                               int placedWidth = measureCell(placed, false, (byte) 30);
                               placed.x = -1410544365 * offsetX;
                               placed.y = 54413641 * lineY;
                               offsetX += placedWidth;
                           }

                           lineStart = lineEnd;
                           lineWidth = carried;
                           lineY += getLineSpacingStatic(this, -1539965259);
                           ++lineCount;
                       }

                       if (!pastEnd) {
                           if (dummy >= 0) {
                               throw new IllegalStateException();
                           }
                           lineWidth += cellWidth;
                       }
                   }

                   if (0 != 1652530431 * wrapState && wholeText) {
                       int shift = scaleForAlign(this, lineCount * getLineSpacingStatic(this, -1516512215), 584939551);

                       for (int pos = 0; pos < cells.size(); ++pos) {
                           if (dummy >= 0) {
                               return;
                           }
                           TextCell placed = (TextCell) cells.get(pos);
                           placed.y -= shift * 54413641;
                       }
                   }
                   return;
               }
               if (dummy >= 0) {
                   throw new IllegalStateException();
               }
           }
       } catch (RuntimeException exc) {
           throw FriendManager.wrapException(exc, "zi.bb(" + ')');
       }
  }

   /**
    * Appends at the end of the list through insertText; a limit of 0 means no size limit.
    */
   public static InsertResult appendTextStatic(TextBuffer buffer, String text, int limit, int dummy) {
      if (buffer == null) {
          return buffer.insertTextAt(text, limit, limit);
      }
      try {
         return buffer.insertText(text, buffer.cells.size(), limit, -1658427224);
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.ac(" + ')');
      }
    }

   /**
    * Writes lineSpacing and relayouts only when dummy is exactly 765191843 and the value differs;
    * any other dummy returns without an error.
    */
   public void setAscent(int value, int dummy) {
      try {
         if (value != (-2054501615 * lineSpacing)) {
            if (dummy != 765191843) {
                return;
            }
            lineSpacing = -379091471 * value;
            notifyChanged(-530555542);
         }
      } catch (RuntimeException exc) {
       throw FriendManager.wrapException(exc, "zi.bv(" + ')');
      }
    }

   /**
    * Instance form of findLineStartStatic, with the same rule that dummy be 777654286.
    */
   int findLineStartAlt3(int index, boolean skipLine, int dummy) {
      try {
         if (index < cells.size()) {
            if (dummy != 777654286) {
              throw new IllegalStateException();
            }
            int lineY = ((TextCell) cells.get(index)).y * -2113079047;

            for (int pos = index; pos > 0; --pos) {
                if (((TextCell) cells.get(pos - 1)).y * -2113079047 < lineY) {
                    if (!skipLine) {
                    if (dummy != 777654286) {
                        throw new IllegalStateException();
                      }
                     return pos;
                  }

                  skipLine = false;
                  lineY = ((TextCell) cells.get(pos - 1)).y * -2113079047;
               }
            }
         }

         return 0;
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.bz(" + ')');
      }
    }

   int getSpacingValue() {
      return -291414063 * lineSpacing;
   }

   public int getAlignmentAlt(int dummy) {
      try {
         return -2054501615 * alignment;
      } catch (RuntimeException exc) {
         throw FriendManager.wrapException(exc, "zi.ah(" + ')');
      }
  }

   /**
    * Appends text at the end through insertText without clearing the existing cells.
    */
   public InsertResult setTextAlt(String text, int limit) {
      return this.insertText(text, this.cells.size(), limit, -1658427224);
   }

}
