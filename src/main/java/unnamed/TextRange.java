/*
 * Describes a span of cells in a TextBuffer, from startIndex inclusive to endIndex exclusive, and
 * reads text and geometry from it. The string builders append each cell's character in index
 * order, and the item getters map a range offset to a buffer index. The position getters take the
 * last cell's coordinates and add the width measureWidth gives for it. Widths come from the buffer
 * style's charWidths table, and the buffer's wrapState and last cell decide when a substitute
 * width is used. Several instance methods catch RuntimeException and rethrow it through
 * FriendManager.wrapException with a short tag.
 */
package unnamed;

public class TextRange {
  // Indices are stored multiplied by encoding constants; reads multiply by the inverse.
  int startIndex;
  int endIndex;
  TextBuffer source;

  /**
   * Length is endIndex minus startIndex, so a range built from 4 and 9 holds 5 cells; a range
   * whose start exceeds its end gives a negative length.
   */
  public static int lengthOf(TextRange range, byte b) {
    if (range == null) {
      return range.getLength(b);
    }
    try {
      return range.endIndex * -1373735413 - range.startIndex * -367510475;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.aa(" + ')');
    }
  }

  /**
   * Returns true when the buffer's wrap state is 2. In state 1 it returns true if the buffer is
   * not dirty or i is not the range's last index; otherwise, and in every other state, it returns
   * false. For end 9, state 1 and a dirty buffer, i = 8 gives false and i = 7 gives true. Outside
   * state 2, an i1 of 185488985 throws IllegalStateException first.
   */
  boolean checkState(int i, int i1) {
    try {
      if (TextBuffer.getWrapState(source, (byte) -58) != 2) {
        if (i1 == 185488985) {
          throw new IllegalStateException();
        }
        if (TextBuffer.getWrapState(source, (byte) 59) == 1) {
          if (i1 == 185488985) {
            throw new IllegalStateException();
          }
          if (!source.dirty) {
            return true;
          }
          if (i1 == 185488985) {
            throw new IllegalStateException();
          }
          if (i != endIndex * -1373735413 - 1) {
            return true;
          }
        }
        return false;
      }
      return true;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.af(" + ')');
    }
  }

  /**
   * An empty range gives an empty string only when i is below -1549523065; otherwise it throws
   * IllegalStateException.
   */
  public String getText(int i) {
    try {
      if (isEmpty(2002557329)) {
        if (i >= -1549523065) {
          throw new IllegalStateException();
        }
        return "";
      } else {
        // The capacity is the range length, so one character per cell never makes the builder
        // grow.
        StringBuilder stringBuilder = new StringBuilder(lengthOf(this, (byte) 0));
        for (int i1 = startIndex * -367510475;
            i1 < endIndex * -1373735413;
            i1++) {
          stringBuilder.append(source.getCell(i1, (byte) -63).character);
        }
        return stringBuilder.toString();
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.ag(" + ')');
    }
  }

  /**
   * Empty means start equals end; when it does, an argument at or below 1907375409 throws
   * IllegalStateException instead of answering.
   */
  public boolean isEmpty(int i) {
    try {
      boolean z;

      if (startIndex * -367510475 == endIndex * -1373735413) {
        if (i <= 1907375409) {
          throw new IllegalStateException();
        }
        z = true;
      } else {
        z = false;
      }
      return z;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.ae(" + ')');
    }
  }

  /**
   * Gives the same result as toText, getSpanText and getPlainText: an empty string for an empty
   * range, otherwise the characters of cells start through end minus 1, in order.
   */
  public static String buildString(TextRange range) {
    if (range == null) {
      range.getFirstCharWidth();
    }
    if (range.isEmpty(2023565232)) {
      return "";
    } else {
      StringBuilder stringBuilder = new StringBuilder(lengthOf(range, (byte) 0));
      for (int i = range.startIndex * -367510475;
          i < range.endIndex * -1373735413;
          i++) {
        stringBuilder.append(range.source.getCell(i, (byte) -35).character);
      }
      return stringBuilder.toString();
    }
  }

  /**
   * Starts both indices at zero, then stores i as the start and i1 as the end; nothing checks them
   * against each other or against the buffer size.
   */
  TextRange(TextBuffer source, int i, int i1) {
    startIndex = 0;
    endIndex = 0;
    this.source = source;
    startIndex = i * -1441384931;
    endIndex = i1 * 971629987;
  }

  /**
   * For a nonempty range, x is the last cell's x plus its measured width and y is that cell's y,
   * so a last cell at x 40 with width 7 gives (47, y); an empty range gives (0, 0).
   * getTailPosition, getLastPosition and getFinalPosition compute the same pair.
   */
  public static IntPair getEndPosition(TextRange range) {
    if (range == null) {
      range.isBlank();
    }
    if (range.isEmpty(2065394931)) {
      return new IntPair(0, 0);
    } else {
      TextCell cell =
          range.source.getCell(range.endIndex * -1373735413 - 1, (byte) -80);
      return new IntPair(
          cell.x * -1551432421 + range.measureWidth(1889159216),
          cell.y * -2113079047);
    }
  }

  /**
   * Returns true in wrap state 2 and false in state 0; in any other state it is true exactly when
   * cell is not the buffer's last cell. differsFrom and isWideChar apply the same rule.
   */
  public static boolean isSeparateFrom(TextRange range, TextCell cell) {
    if (range.source.wrapState * -535308319 == 2) {
      return true;
    } else if (0 == range.source.wrapState * -535308319) {
      return false;
    } else if (range.source.lastCell((byte) -68) != cell) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * A b of 1 makes an empty range throw IllegalStateException rather than return (0, 0).
   */
  public IntPair getTailPosition(byte b) {
    try {
      if (isEmpty(2071210400)) {
        if (b == 1) {
          throw new IllegalStateException();
        }
        return new IntPair(0, 0);
      } else {
        TextCell cell =
            source.getCell(endIndex * -1373735413 - 1, (byte) -13);
        return new IntPair(
            cell.x * -1551432421 + measureWidth(1947748848),
            cell.y * -2113079047);
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.ap(" + ')');
    }
  }

  public int size() {
    return endIndex * -1373735413 - startIndex * -367510475;
  }

  /**
   * Maps offset i to buffer index start plus i, so with start 3, offset 2 reads cell 5; offsets
   * below 0 or at or past the length give null. For an i of 0 or more, i1 must be 1492749135, or
   * IllegalStateException is thrown.
   */
  public static TextCell getItemAt(TextRange range, int i, int i1) {
    if (range == null) {
      range.getItemChecked(i, i);
    }
    try {
      if (i >= 0) {
        if (i1 != 1492749135) {
          throw new IllegalStateException();
        }
        if (i < lengthOf(range, (byte) 0)) {
          return range.source.getCell(i + range.startIndex * -367510475,
              (byte) -77);
        } else if (i1 != 1492749135) {
          throw new IllegalStateException();
        }
      }
      return null;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.al(" + ')');
    }
  }

  public IntPair getLastPosition() {
    if (isEmpty(1935173621)) {
      return new IntPair(0, 0);
    } else {
      TextCell cell = source.getCell(endIndex * -1373735413 - 1, (byte) -10);
      return new IntPair(
          cell.x * -1551432421 + measureWidth(1926650710),
          cell.y * -2113079047);
    }
  }

  public String toText() {
    if (isEmpty(2040487184)) {
      return "";
    } else {
      StringBuilder stringBuilder = new StringBuilder(lengthOf(this, (byte) 0));
      for (int i = startIndex * -367510475;
          i < endIndex * -1373735413;
          i++) {
        stringBuilder.append(source.getCell(i, (byte) -6).character);
      }
      return stringBuilder.toString();
    }
  }

  public String getSpanText() {
    if (isEmpty(2056032710)) {
      return "";
    } else {
      StringBuilder stringBuilder = new StringBuilder(lengthOf(this, (byte) 0));
      for (int i = startIndex * -367510475;
          i < endIndex * -1373735413;
          i++) {
        stringBuilder.append(source.getCell(i, (byte) -5).character);
      }
      return stringBuilder.toString();
    }
  }

  /**
   * Same test as isEmpty, without the argument check.
   */
  public boolean isBlank() {
    return startIndex * -367510475 == endIndex * -1373735413;
  }

  /**
   * Uses the same offset mapping as getItemAt and gives the same null outside 0 to length minus 1,
   * with no i1 requirement.
   */
  public static TextCell getItem(TextRange range, int i) {
    if (range == null) {
      range.getItemFromEnd(i);
    }
    if (i >= 0) {
      if (i < lengthOf(range, (byte) 0)) {
        return range.source.getCell(i + range.startIndex * -367510475,
            (byte) -105);
      }
    }
    return null;
  }

  public String getPlainText() {
    if (isEmpty(2060957812)) {
      return "";
    } else {
      StringBuilder stringBuilder = new StringBuilder(lengthOf(this, (byte) 0));
      for (int i = startIndex * -367510475;
          i < endIndex * -1373735413;
          i++) {
        stringBuilder.append(source.getCell(i, (byte) -40).character);
      }
      return stringBuilder.toString();
    }
  }

  public boolean isEmptyRange() {
    return startIndex * -367510475 == endIndex * -1373735413;
  }

  boolean differsFrom(TextCell cell) {
    if (source.wrapState * -535308319 == 2) {
      return true;
    }
    if (0 == source.wrapState * -535308319) {
      return false;
    }
    if (source.lastCell((byte) -90) != cell) {
      return true;
    }
    return false;
  }

  public static IntPair getFinalPosition(TextRange range) {
    if (range == null) {
      range.getLastCharWidth();
    }
    if (range.isEmpty(1954329503)) {
      return new IntPair(0, 0);
    } else {
      TextCell cell =
          range.source.getCell(range.endIndex * -1373735413 - 1, (byte) -5);
      return new IntPair(
          cell.x * -1551432421 + range.measureWidth(1962330751),
          cell.y * -2113079047);
    }
  }

  /**
   * Measures the last cell. A newline counts as 0, and a cell that isWideChar selects takes the
   * width of character code 42. Any other cell uses its own table entry, and a zero entry falls
   * back to the space width at code 32, tripled for a tab. With a space width of 4, a tab measures
   * 12.
   */
  public static int getCharWidth(TextRange range) {
    if (range == null) {
      range.toText();
    }
    if (range.isEmpty(2062728575)) {
      return 0;
    } else {
      TextCell cell =
          range.source.getCell(range.endIndex * -1373735413 - 1, (byte) -22);
      // A newline adds no width, so a position after a trailing newline keeps the newline cell's
      // x.
      if ('\n' == cell.character) {
        return 0;
      } else if (range.isWideChar(cell, (byte) 34)) {
        return range.source.style.charWidths[42];
      } else {
        // The character code indexes charWidths directly, so the table must cover every code a
        // cell can hold.
        int i = range.source.style.charWidths[cell.character];
        if (i == 0) {
          if ('\t' == cell.character) {
            return 3 * range.source.style.charWidths[32];
          } else {
            return range.source.style.charWidths[32];
          }
        } else {
          return i;
        }
      }
    }
  }

  /**
   * Measures the range's last cell by the same rule as getCharWidth.
   */
  int getLastCharWidth() {
    if (isEmpty(2061244780)) {
      return 0;
    } else {
      TextCell cell = source.getCell(endIndex * -1373735413 - 1, (byte) -80);
      if ('\n' == cell.character) {
        return 0;
      } else if (isWideChar(cell, (byte) 87)) {
        return source.style.charWidths[42];
      } else {
        int i = source.style.charWidths[cell.character];
        if (i == 0) {
          if ('\t' == cell.character) {
            return 3 * source.style.charWidths[32];
          } else {
            return source.style.charWidths[32];
          }
        } else {
          return i;
        }
      }
    }
  }

  /**
   * Makes the same three-way decision as isSeparateFrom, except that a true answer with b of 1 or
   * less throws IllegalStateException instead.
   */
  boolean isWideChar(TextCell cell, byte b) {
    try {
      if (source.wrapState * -535308319 == 2) {
        if (b <= 1) {
          throw new IllegalStateException();
        }
        return true;
      } else if (0 == source.wrapState * -535308319) {
        return false;
      } else if (source.lastCell((byte) -123) != cell) {
        if (b <= 1) {
          throw new IllegalStateException();
        }
        return true;
      } else {
        return false;
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.as(" + ')');
    }
  }

  /**
   * Gives the last-cell width used by the position getters, by the same rule as getCharWidth. With
   * i at or below 1850180319 it throws IllegalStateException, unless the range is empty or the
   * last character has a nonzero width entry.
   */
  int measureWidth(int i) {
    try {
      if (isEmpty(2006628953)) {
        return 0;
      } else {
        TextCell cell =
            source.getCell(endIndex * -1373735413 - 1, (byte) -50);
        if ('\n' == cell.character) {
          if (i <= 1850180319) {
            throw new IllegalStateException();
          }
          return 0;
        } else if (isWideChar(cell, (byte) 5)) {
          if (i <= 1850180319) {
            throw new IllegalStateException();
          }
          return source.style.charWidths[42];
        } else {
          int i1 = source.style.charWidths[cell.character];
          if (i1 == 0) {
            if (i <= 1850180319) {
              throw new IllegalStateException();
            }
            if ('\t' == cell.character) {
              if (i <= 1850180319) {
                throw new IllegalStateException();
              }
              return 3 * source.style.charWidths[32];
            } else {
              return source.style.charWidths[32];
            }
          } else {
            return i1;
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.ax(" + ')');
    }
  }

  /**
   * getItemFromStart, getItemFromOffset, getItemFromBase and getItemFromEnd all follow the getItem
   * mapping and differ only in the byte passed to getCell.
   */
  public TextCell getItemFromStart(int i) {
    if (i >= 0) {
      if (i < lengthOf(this, (byte) 0)) {
        return source.getCell(i + startIndex * -367510475, (byte) -51);
      }
    }
    return null;
  }

  public TextCell getItemFromOffset(int i) {
    if (i >= 0) {
      if (i < lengthOf(this, (byte) 0)) {
        return source.getCell(i + startIndex * -367510475, (byte) -105);
      }
    }
    return null;
  }

  public TextCell getItemFromBase(int i) {
    if (i >= 0) {
      if (i < lengthOf(this, (byte) 0)) {
        return source.getCell(i + startIndex * -367510475, (byte) -38);
      }
    }
    return null;
  }

  /**
   * Also measures the last cell, not the first, using the getCharWidth rule.
   */
  int getFirstCharWidth() {
    if (isEmpty(1956178389)) {
      return 0;
    } else {
      TextCell cell = source.getCell(endIndex * -1373735413 - 1, (byte) -15);
      if ('\n' == cell.character) {
        return 0;
      } else if (isWideChar(cell, (byte) 92)) {
        return source.style.charWidths[42];
      } else {
        int i = source.style.charWidths[cell.character];
        if (i == 0) {
          if ('\t' == cell.character) {
            return 3 * source.style.charWidths[32];
          } else {
            return source.style.charWidths[32];
          }
        } else {
          return i;
        }
      }
    }
  }

  /**
   * Same difference as lengthOf; b is not read.
   */
  public int getLength(byte b) {
    try {
      return endIndex * -1373735413 - startIndex * -367510475;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.aa(" + ')');
    }
  }

  public TextCell getItemFromEnd(int i) {
    if (i >= 0) {
      if (i < lengthOf(this, (byte) 0)) {
        return source.getCell(i + startIndex * -367510475, (byte) -105);
      }
    }
    return null;
  }

  /**
   * Instance form of getItemAt, with the same i1 requirement.
   */
  public TextCell getItemChecked(int i, int i1) {
    try {
      if (i >= 0) {
        if (i1 != 1492749135) {
          throw new IllegalStateException();
        }
        if (i < lengthOf(this, (byte) 0)) {
          return source.getCell(i + startIndex * -367510475, (byte) -77);
        } else if (i1 != 1492749135) {
          throw new IllegalStateException();
        }
      }
      return null;
    } catch (RuntimeException runtimeexception) {
      throw FriendManager.wrapException(runtimeexception, "zt.al(" + ')');
    }
  }
}
