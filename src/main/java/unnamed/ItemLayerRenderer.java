/*
 * Draws one text field from a TextBuffer: a clip box, a fill behind each selected glyph, the text
 * in three colored runs, and an optional cursor line. configure or setBounds places the box and
 * sets the selection ends and cursor flag, and setMargins or setSpacing sets the four colors; the
 * draw methods then only read those fields. drawLayer, drawPanel and drawOverlay run the same
 * steps, and drawWithFlags adds checks on a flags byte. Each field is stored times a fixed
 * multiplier, and every read of a given field uses one constant, so new code must reuse the
 * factors already in place. Static helpers return fixed enum arrays, search a WorldView's
 * PendingLoc list and read the client debug switch.
 */
package unnamed;

public class ItemLayerRenderer {
	int tileStart;
	int originX;
	int originY;
	int maxHeight;
	int offsetX;
	int offsetY;
	/**
	 * Starts at 0 like tileStart, so a new renderer has an empty selection and, if filled is set,
	 * a cursor before the first cell.
	 */
	int endIndex = 0;
	int outlineColor;
	int lineColor;
	/**
	 * When true, the draw methods add the cursor line at endIndex after the text.
	 */
	boolean filled;
	int baseX;
	int accentColor;
	int highlightColor;
	static int instanceCounter = 0;
	static final int MARKER = 94;

	/**
	 * Builds a new five-element array on each call, in the order FIRST to FIFTH, so a caller may
	 * change it without affecting later calls; the argument is not read.
	 */
	static SlotType[] getSlotTypes(int unused) {
		try {
			return new SlotType[] { SlotType.FIRST, SlotType.SECOND, SlotType.THIRD, SlotType.FOURTH, SlotType.FIFTH };
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.ag(" + ')');
		}
	}

	/**
	 * Same pattern as getSlotTypes, with six DisplayMode values in the order FIRST to SIXTH.
	 */
	public static DisplayMode[] getDisplayModes(int unused) {
		try {
			return new DisplayMode[] { DisplayMode.FIRST, DisplayMode.SECOND, DisplayMode.THIRD, DisplayMode.FOURTH, DisplayMode.FIFTH, DisplayMode.SIXTH };
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.ag(" + ')');
		}
	}

	/**
	 * Stores the same values as configure, but rethrows any runtime failure through FriendManager.wrapException
	 * with a tag. tileStart is the selection start, and endIndex is both the selection end and the
	 * cursor position.
	 */
	void setBounds(int baseX, int originX, int originY, int maxHeight, int offsetX, int offsetY, int endIndex, int tileStart, boolean filled, byte unused) {
		try {
			// Each value is scaled by the same constant configure uses, so the draw methods read
			// identical values whichever setter ran; the trailing byte is not read.
			this.baseX = baseX * -2109247021;
			this.originX = originX * 2031482121;
			this.originY = originY * -1869687155;
			this.maxHeight = maxHeight * 1249069433;
			this.offsetX = offsetX * -1174105271;
			this.offsetY = offsetY * -420408731;
			this.endIndex = endIndex * -330759179;
			this.tileStart = tileStart * 913959911;
			this.filled = filled;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.ag(" + ')');
		}
	}

	/**
	 * Runs the same steps as drawLayer, but a flags value of 47 changes the flow: a null font
	 * throws IllegalStateException instead of returning, a reversed selection returns before
	 * anything is drawn, a non-empty selection throws, and the cursor shadow is skipped by
	 * returning. Any other flags value draws exactly as drawLayer does.
	 */
	void drawWithFlags(TextBuffer buffer, Font font, byte flags) {
		try {
			if (null == font) {
				if (flags != 47) {
					return;
				}
				throw new IllegalStateException();
			}
			int ascent = font.ascent;
			// The cursor is the smaller of the box height and 90% of the ascent, truncated; ascent
			// 12 gives 10, and with maxHeight 8 the cursor is 8 tall.
			int cursorHeight = Math.min(80859337 * this.maxHeight, (int) (0.9F * (float) ascent));
			// Horizontal alignment comes from the buffer and depends on originY, which also serves
			// as the box width in the clip below.
			int alignX = buffer.directionOffsetAlt(this.originY * 1499192389, 403044770);
			int alignY = TextBuffer.scaleForAlign(buffer, 80859337 * this.maxHeight, 2095742252);
			// textX is baseX with offsetX taken off and the alignment added, so offsetX scrolls
			// the text left inside the clip.
			int textX = -2005201317 * this.baseX - -1027027207 * this.offsetX + alignX;
			// Adding the ascent puts textY below the box top; the highlight rectangles subtract it
			// again to start at the glyph top.
			int textY = ascent + (1550723385 * this.originX - -904507539 * this.offsetY + alignY);
			// The clip runs from (baseX, originX) to (baseX + originY, originX + maxHeight), so
			// scrolled text outside the box is cut off.
			Drawing2D.setClip(this.baseX * -2005201317, this.originX * 1550723385, this.originY * 1499192389 + this.baseX * -2005201317, this.originX * 1550723385 + 80859337 * this.maxHeight);
			int selectionStart = this.tileStart * -483788841;
			int selectionEnd = this.endIndex * 506024029;
			// keep the selected range ordered
			if (selectionStart > selectionEnd) {
				if (flags == 47) {
					return;
				}
				// tileStart 7 with endIndex 3 becomes the range 3..7; only the three display
				// ranges use the swapped values.
				int temp = selectionStart;
				selectionStart = selectionEnd;
				selectionEnd = temp;
			}
			TextRange beforeSelection = buffer.createRange(0, selectionStart, 1733346066);
			TextRange selection = buffer.createRange(selectionStart, selectionEnd, -1926783938);
			TextRange afterSelection = buffer.createRange(selectionEnd, TextBuffer.getCellCountStatic(buffer, (byte) -75), -1242401281);
			// toCursor uses endIndex as stored, not the swapped end, so the cursor stays at
			// endIndex even when it lies before tileStart.
			TextRange toCursor = buffer.createRange(0, this.endIndex * 506024029, 1226647073);
			if (!selection.isEmpty(1985127818)) {
				if (flags == 47) {
					throw new IllegalStateException();
				}
				// Every highlight box uses the font's full maximum height, not the glyph's own
				// height, so the boxes line up on each row.
				int highlightHeight = font.maxAscent + font.maxDescent;
				for (int index = 0; index < TextRange.lengthOf(selection, (byte) 0); index++) {
					if (flags == 47) {
						throw new IllegalStateException();
					}
					TextCell glyph = TextRange.getItemAt(selection, index, 1492749135);
					int glyphX = textX + glyph.x * -1551432421;
					int glyphWidth = FontRenderer.charWidth(font, glyph.character);
					// glyph.x and glyph.y are offsets from the text origin that the buffer's
					// layout produced, so line wrapping in the buffer moves the boxes too.
					int glyphY = textY + glyph.y * -2113079047 - ascent;
					Drawing2D.fillRect(glyphX, glyphY, glyphWidth, highlightHeight, this.highlightColor * -1227727939);
				}
			}
			if (!beforeSelection.isEmpty(2009784154)) {
				// The three runs share textX and textY because each cell carries its own offset;
				// only the color changes between runs.
				FontRenderer.drawGlyphs(font, beforeSelection, textX, textY, this.lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (!selection.isEmpty(2064802284)) {
				if (flags == 47) {
					throw new IllegalStateException();
				}
				FontRenderer.drawGlyphs(font, selection, textX, textY, -2113254323 * this.accentColor, this.outlineColor * 991763653, -1);
			}
			if (!afterSelection.isEmpty(1985117884)) {
				FontRenderer.drawGlyphs(font, afterSelection, textX, textY, this.lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (this.filled) {
				// The tail of the range from 0 to endIndex gives the cursor's offset as first for
				// x and second for y, relative to the text origin.
				IntPair cursorPosition = toCursor.getTailPosition((byte) -23);
				int cursorX = textX + (Integer) cursorPosition.first;
				int cursorBottom = textY + (Integer) cursorPosition.second;
				int cursorTop = cursorBottom - cursorHeight;
				Drawing2D.drawLine(cursorX, cursorBottom, cursorX, cursorTop, this.lineColor * -1051668519);
				// A second line one pixel right and down acts as a shadow; an outlineColor read as
				// -1 skips it, and the same value goes to drawGlyphs.
				if (991763653 * this.outlineColor != -1) {
					if (flags == 47) {
						return;
					}
					Drawing2D.drawLine(cursorX + 1, 1 + cursorBottom, 1 + cursorX, cursorTop + 1, this.outlineColor * 991763653);
				}
			}
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.ae(" + ')');
		}
	}

	/**
	 * Stores the same scaled values as setBounds but without the exception wrapper.
	 */
	void configure(int baseX, int originX, int originY, int maxHeight, int offsetX, int offsetY, int endIndex, int tileStart, boolean filled) {
		this.baseX = baseX * -2109247021;
		this.originX = originX * 2031482121;
		this.originY = originY * -1869687155;
		this.maxHeight = maxHeight * 1249069433;
		this.offsetX = offsetX * -1174105271;
		this.offsetY = offsetY * -420408731;
		this.endIndex = endIndex * -330759179;
		this.tileStart = 913959911 * tileStart;
		this.filled = filled;
	}

	/**
	 * lineColor colors unselected text and the cursor, accentColor colors selected text,
	 * highlightColor fills behind it, and outlineColor goes to drawGlyphs and to the cursor
	 * shadow.
	 */
	void setMargins(int lineColor, int outlineColor, int accentColor, int highlightColor) {
		this.lineColor = lineColor * -1497841559;
		this.outlineColor = outlineColor * -1663303155;
		this.accentColor = accentColor * 62770309;
		this.highlightColor = highlightColor * 1433876373;
	}

	/**
	 * Does nothing for a null font. Nothing here restores the Drawing2D clip, so it is still set
	 * to the field box when the method returns.
	 */
	void drawLayer(TextBuffer buffer, Font font) {
		if (null == font) {
			return;
		} else {
			int ascent = font.ascent;
			// Same cursor height as drawWithFlags: the minimum of maxHeight and 0.9 times the
			// ascent.
			int cursorHeight = Math.min(this.maxHeight * 80859337, (int) ((float) ascent * 0.9F));
			int alignX = buffer.directionOffsetAlt(this.originY * 1499192389, -619955104);
			int alignY = TextBuffer.scaleForAlign(buffer, this.maxHeight * 80859337, 938076613);
			int textX = -2005201317 * this.baseX - -1027027207 * this.offsetX + alignX;
			int textY = ascent + (1550723385 * this.originX - -904507539 * this.offsetY + alignY);
			Drawing2D.setClip(-2005201317 * this.baseX, this.originX * 1550723385, this.originY * 1499192389 + this.baseX * -2005201317, 1550723385 * this.originX + this.maxHeight * 80859337);
			// Selection ends are read from the two scaled fields, then ordered so createRange
			// always gets start not greater than end.
			int selectionStart = this.tileStart * -483788841;
			int selectionEnd = this.endIndex * 506024029;
			if (selectionStart > selectionEnd) {
				int temp = selectionStart;
				selectionStart = selectionEnd;
				selectionEnd = temp;
			}
			TextRange beforeSelection = buffer.createRange(0, selectionStart, -1648429695);
			TextRange selection = buffer.createRange(selectionStart, selectionEnd, -480362426);
			// The after range runs from selectionEnd to the buffer's cell count, so the three
			// ranges together cover every cell exactly once.
			TextRange afterSelection = buffer.createRange(selectionEnd, TextBuffer.getCellCountStatic(buffer, (byte) -74), 1788808897);
			TextRange toCursor = buffer.createRange(0, this.endIndex * 506024029, 1183365159);
			if (!selection.isEmpty(2052685222)) {
				int highlightHeight = font.maxAscent + font.maxDescent;
				// Highlights are filled first so the selected glyphs drawn afterwards sit on top
				// of them.
				for (int index = 0; index < TextRange.lengthOf(selection, (byte) 0); index++) {
					TextCell glyph = TextRange.getItemAt(selection, index, 1492749135);
					int glyphX = textX + glyph.x * -1551432421;
					int glyphWidth = FontRenderer.charWidth(font, glyph.character);
					int glyphY = textY + glyph.y * -2113079047 - ascent;
					Drawing2D.fillRect(glyphX, glyphY, glyphWidth, highlightHeight, -1227727939 * this.highlightColor);
				}
			}
			if (!beforeSelection.isEmpty(2020490837)) {
				FontRenderer.drawGlyphs(font, beforeSelection, textX, textY, -1051668519 * this.lineColor, this.outlineColor * 991763653, -1);
			}
			if (!selection.isEmpty(1924610537)) {
				FontRenderer.drawGlyphs(font, selection, textX, textY, this.accentColor * -2113254323, this.outlineColor * 991763653, -1);
			}
			if (!afterSelection.isEmpty(2064503707)) {
				FontRenderer.drawGlyphs(font, afterSelection, textX, textY, this.lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (this.filled) {
				// Only the cursor needs toCursor; its tail marks where the range ending at
				// endIndex stops.
				IntPair cursorPosition = toCursor.getTailPosition((byte) 79);
				int cursorX = textX + (Integer) cursorPosition.first;
				int cursorBottom = textY + (Integer) cursorPosition.second;
				int cursorTop = cursorBottom - cursorHeight;
				Drawing2D.drawLine(cursorX, cursorBottom, cursorX, cursorTop, this.lineColor * -1051668519);
				// With outlineColor set, the shadow shares the cursor's length and is shifted by
				// one pixel on both axes.
				if (991763653 * this.outlineColor != -1) {
					Drawing2D.drawLine(1 + cursorX, 1 + cursorBottom, cursorX + 1, cursorTop + 1, this.outlineColor * 991763653);
				}
			}
		}
	}

	/**
	 * Same stores as setMargins, with any runtime failure rethrown through
	 * FriendManager.wrapException; the last argument is not read.
	 */
	void setSpacing(int lineColor, int outlineColor, int accentColor, int highlightColor, int unused) {
		try {
			this.lineColor = lineColor * -1497841559;
			this.outlineColor = outlineColor * -1663303155;
			this.accentColor = accentColor * 62770309;
			this.highlightColor = highlightColor * 1433876373;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.af(" + ')');
		}
	}

	/**
	 * Step for step the same as drawLayer, so a change to this sequence must be made in
	 * drawWithFlags, drawLayer, drawPanel and drawOverlay alike to keep their output matching.
	 */
	void drawPanel(TextBuffer buffer, Font font) {
		if (null == font) {
			return;
		} else {
			int ascent = font.ascent;
			int cursorHeight = Math.min(80859337 * this.maxHeight, (int) ((float) ascent * 0.9F));
			int alignX = buffer.directionOffsetAlt(this.originY * 1499192389, 547730182);
			int alignY = TextBuffer.scaleForAlign(buffer, this.maxHeight * 80859337, -417486386);
			int textX = -2005201317 * this.baseX - -1027027207 * this.offsetX + alignX;
			int textY = ascent + (1550723385 * this.originX - -904507539 * this.offsetY + alignY);
			Drawing2D.setClip(-2005201317 * this.baseX, this.originX * 1550723385, this.originY * 1499192389 + this.baseX * -2005201317, this.originX * 1550723385 + this.maxHeight * 80859337);
			int selectionStart = this.tileStart * -483788841;
			int selectionEnd = this.endIndex * 506024029;
			if (selectionStart > selectionEnd) {
				int temp = selectionStart;
				selectionStart = selectionEnd;
				selectionEnd = temp;
			}
			TextRange beforeSelection = buffer.createRange(0, selectionStart, -54235528);
			TextRange selection = buffer.createRange(selectionStart, selectionEnd, -354140716);
			TextRange afterSelection = buffer.createRange(selectionEnd, TextBuffer.getCellCountStatic(buffer, (byte) -99), -1362357332);
			TextRange toCursor = buffer.createRange(0, this.endIndex * 506024029, -2031999258);
			if (!selection.isEmpty(2088850474)) {
				int highlightHeight = font.maxAscent + font.maxDescent;
				for (int index = 0; index < TextRange.lengthOf(selection, (byte) 0); index++) {
					TextCell glyph = TextRange.getItemAt(selection, index, 1492749135);
					int glyphX = textX + glyph.x * -1551432421;
					int glyphWidth = FontRenderer.charWidth(font, glyph.character);
					int glyphY = textY + glyph.y * -2113079047 - ascent;
					Drawing2D.fillRect(glyphX, glyphY, glyphWidth, highlightHeight, this.highlightColor * -1227727939);
				}
			}
			if (!beforeSelection.isEmpty(1945253149)) {
				FontRenderer.drawGlyphs(font, beforeSelection, textX, textY, this.lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (!selection.isEmpty(2068220654)) {
				FontRenderer.drawGlyphs(font, selection, textX, textY, this.accentColor * -2113254323, this.outlineColor * 991763653, -1);
			}
			if (!afterSelection.isEmpty(1958109479)) {
				FontRenderer.drawGlyphs(font, afterSelection, textX, textY, this.lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (this.filled) {
				IntPair cursorPosition = toCursor.getTailPosition((byte) -85);
				int cursorX = textX + (Integer) cursorPosition.first;
				int cursorBottom = textY + (Integer) cursorPosition.second;
				int cursorTop = cursorBottom - cursorHeight;
				Drawing2D.drawLine(cursorX, cursorBottom, cursorX, cursorTop, this.lineColor * -1051668519);
				if (this.outlineColor * 991763653 != -1) {
					Drawing2D.drawLine(cursorX + 1, cursorBottom + 1, cursorX + 1, cursorTop + 1, this.outlineColor * 991763653);
				}
			}
		}
	}

	/**
	 * Returns the first PendingLoc in the node's list whose index, direction, stepSize and amount
	 * equal floor, regionX, regionY and regionZ, or null when none matches or the list is empty.
	 */
	static final PendingLoc findNode(WorldView node, int floor, int regionX, int regionY, int regionZ, int check) {
		try {
			for (PendingLoc entry = (PendingLoc) node.nodes.first(); entry != null; entry = (PendingLoc) LinkedList2.next(node.nodes)) {
				// check must be 65280; any other value throws IllegalStateException on the first
				// entry, but an empty list returns null without checking.
				if (check != 65280) {
					throw new IllegalStateException();
				}

				// All four fields must match; the search stops at the first match, so a later
				// duplicate is never returned.
				if (-1487304567 * entry.index == floor && -1938598795 * entry.direction == regionX && regionY == 440765807 * entry.stepSize && regionZ == 117248555 * entry.amount) {
					return entry;
				}
			}

			return null;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.di(" + ')');
		}
	}

	/**
	 * Same sequence again: a null font draws nothing, and otherwise the clip, highlights, three
	 * text runs and cursor follow in that order.
	 */
	void drawOverlay(TextBuffer buffer, Font font) {
		if (null == font) {
			return;
		} else {
			int ascent = font.ascent;
			int cursorHeight = Math.min(80859337 * this.maxHeight, (int) ((float) ascent * 0.9F));
			int alignX = buffer.directionOffsetAlt(this.originY * 1499192389, 2081773935);
			int alignY = TextBuffer.scaleForAlign(buffer, this.maxHeight * 80859337, 965129737);
			int textX = -2005201317 * this.baseX - -1027027207 * this.offsetX + alignX;
			int textY = ascent + (1550723385 * this.originX - -904507539 * this.offsetY + alignY);
			Drawing2D.setClip(-2005201317 * this.baseX, this.originX * 1550723385, this.originY * 1499192389 + -2005201317 * this.baseX, 1550723385 * this.originX + this.maxHeight * 80859337);
			int selectionStart = this.tileStart * -483788841;
			int selectionEnd = this.endIndex * 506024029;
			if (selectionStart > selectionEnd) {
				int temp = selectionStart;
				selectionStart = selectionEnd;
				selectionEnd = temp;
			}
			TextRange beforeSelection = buffer.createRange(0, selectionStart, -375335618);
			TextRange selection = buffer.createRange(selectionStart, selectionEnd, -299661795);
			// The end of the after range is the buffer's full cell count, taken fresh on each
			// call.
			TextRange afterSelection = buffer.createRange(selectionEnd, TextBuffer.getCellCountStatic(buffer, (byte) -128), -368995554);
			TextRange toCursor = buffer.createRange(0, this.endIndex * 506024029, -1793753557);
			if (!selection.isEmpty(2069882925)) {
				int highlightHeight = font.maxAscent + font.maxDescent;
				for (int index = 0; index < TextRange.lengthOf(selection, (byte) 0); index++) {
					TextCell glyph = TextRange.getItemAt(selection, index, 1492749135);
					int glyphX = textX + glyph.x * -1551432421;
					int glyphWidth = FontRenderer.charWidth(font, glyph.character);
					int glyphY = textY + glyph.y * -2113079047 - ascent;
					Drawing2D.fillRect(glyphX, glyphY, glyphWidth, highlightHeight, -1227727939 * this.highlightColor);
				}
			}
			if (!beforeSelection.isEmpty(1940958252)) {
				FontRenderer.drawGlyphs(font, beforeSelection, textX, textY, this.lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (!selection.isEmpty(2012051141)) {
				// Only the middle run uses accentColor; the runs before and after share lineColor.
				FontRenderer.drawGlyphs(font, selection, textX, textY, accentColor * -2113254323, this.outlineColor * 991763653, -1);
			}
			if (!afterSelection.isEmpty(1920514231)) {
				FontRenderer.drawGlyphs(font, afterSelection, textX, textY, lineColor * -1051668519, this.outlineColor * 991763653, -1);
			}
			if (this.filled) {
				IntPair cursorPosition = toCursor.getTailPosition((byte) -56);
				int cursorX = textX + (Integer) cursorPosition.first;
				int cursorBottom = textY + (Integer) cursorPosition.second;
				int cursorTop = cursorBottom - cursorHeight;
				Drawing2D.drawLine(cursorX, cursorBottom, cursorX, cursorTop, this.lineColor * -1051668519);
				if (this.outlineColor * 991763653 != -1) {
					Drawing2D.drawLine(cursorX + 1, cursorBottom + 1, 1 + cursorX, 1 + cursorTop, this.outlineColor * 991763653);
				}
			}
		}
	}

	/**
	 * Returns client.debugEnabled as it stands at the call; a runtime failure is rethrown through
	 * FriendManager.wrapException and the argument is not read.
	 */
	static final boolean isDebugEnabled(int unused) {
		try {
			return client.debugEnabled;
		} catch (RuntimeException exception) {
			throw FriendManager.wrapException(exception, "gj.ew(" + ')');
		}
	}

	/**
	 * Both selection ends start at 0, so the first draw before configure shows no selection.
	 */
	ItemLayerRenderer() {
		this.tileStart = 0;
	}
}
