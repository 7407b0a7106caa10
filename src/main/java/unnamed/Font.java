package unnamed;

/**
 * A bitmap font: for each of the 256 character codes its advance width and glyph bitmap (one byte
 * per pixel, non-zero where the glyph is inked, row after row), with the glyph's offset from the
 * pen position; and the font's line metrics.
 */
public class Font {
    /** Advance width of each character code. */
    public int[] charWidths = new int[256];
    /** Distance from one baseline to the next. */
    public int lineHeight;
    /** Height above the baseline that the font reserves. */
    public int ascent;
    /** Largest height of any glyph above the baseline. */
    public int maxAscent;
    /** Largest depth of any glyph below the baseline. */
    public int maxDescent;
    byte[][] glyphPixels = new byte[256][];
    int[] glyphWidths = new int[256];
    int[] glyphHeights = new int[256];
    int[] glyphLeft = new int[256];
    /** Offset of the glyph's top row from the top of the line (the baseline less ascent). */
    int[] glyphTop = new int[256];

    /** Character code of c in the font (Windows-1252), '?' for characters it cannot hold. */
    static int codeOf(char c) {
        if (c < 128 || c >= 160 && c < 256) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(TextEncoder.CHARSET);
        return bytes.length == 1 ? bytes[0] & 0xff : '?';
    }

    /**
     * Reads the tag that starts at text[start] ('<') and returns the index after its '>', or -1 when
     * there is no '>'. The tag's name and value go to tag[0] and tag[1].
     */
    static int readTag(String text, int start, String[] tag) {
        int end = text.indexOf('>', start);
        if (end < 0) {
            return -1;
        }
        String body = text.substring(start + 1, end);
        int equals = body.indexOf('=');
        tag[0] = equals < 0 ? body : body.substring(0, equals);
        tag[1] = equals < 0 ? null : body.substring(equals + 1);
        return end + 1;
    }

    /** Width of text in pixels. Tags take no room, except lt and gt, which stand for '<' and '>'. */
    public int stringWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        String[] tag = new String[2];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                int next = readTag(text, i, tag);
                if (next >= 0) {
                    if ("lt".equals(tag[0])) {
                        width += charWidths['<'];
                    } else if ("gt".equals(tag[0])) {
                        width += charWidths['>'];
                    }
                    i = next - 1;
                    continue;
                }
            }
            width += charWidths[codeOf(c)];
        }
        return width;
    }

    /** Draws one glyph with its pen at x and its baseline at y into Drawing2D's target. */
    void drawGlyph(int code, int x, int y, int colour, int alpha) {
        byte[] glyph = glyphPixels[code];
        if (glyph == null || Drawing2D.pixels == null) {
            return;
        }
        int left = x + glyphLeft[code];
        int top = y - ascent + glyphTop[code];
        int width = glyphWidths[code];
        int height = glyphHeights[code];
        for (int row = 0; row < height; row++) {
            int py = top + row;
            if (py < Drawing2D.clipTop || py >= Drawing2D.clipBottom) {
                continue;
            }
            for (int col = 0; col < width; col++) {
                int px = left + col;
                if (px < Drawing2D.clipLeft || px >= Drawing2D.clipRight || glyph[row * width + col] == 0) {
                    continue;
                }
                int index = Drawing2D.bufferOffset + py * Drawing2D.stride + px;
                if (alpha >= 256) {
                    Drawing2D.pixels[index] = colour;
                } else {
                    int under = Drawing2D.pixels[index];
                    int keep = 256 - alpha;
                    Drawing2D.pixels[index] = ((colour & 0xff00ff) * alpha + (under & 0xff00ff) * keep & 0xff00ff00)
                            + ((colour & 0xff00) * alpha + (under & 0xff00) * keep & 0xff0000) >>> 8;
                }
            }
        }
    }

    /**
     * Draws one line of text with its pen starting at x and its baseline at y. shadow is the colour
     * of a copy drawn one pixel down and right first, or -1 for none; col tags change the colour.
     * colours, when given, sets the colour of each character in turn; wave moves each character:
     * 0 not at all, 1 up and down, 2 up and down and sideways, 3 up and down by shake.
     */
    void drawLine(String text, int x, int y, int colour, int shadow, int alpha, int[] colours, int wave, int cycle, int shake) {
        if (text == null) {
            return;
        }
        String[] tag = new String[2];
        int pen = x;
        int current = colour;
        int currentShadow = shadow;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int code;
            if (c == '<') {
                int next = readTag(text, i, tag);
                if (next >= 0) {
                    i = next - 1;
                    if ("col".equals(tag[0]) && tag[1] != null) {
                        current = parseColour(tag[1], colour);
                    } else if ("/col".equals(tag[0])) {
                        current = colour;
                    } else if ("shad".equals(tag[0])) {
                        currentShadow = tag[1] == null ? 0 : parseColour(tag[1], 0);
                    } else if ("/shad".equals(tag[0])) {
                        currentShadow = shadow;
                    }
                    if ("lt".equals(tag[0])) {
                        code = '<';
                    } else if ("gt".equals(tag[0])) {
                        code = '>';
                    } else {
                        continue;
                    }
                } else {
                    code = '<';
                }
            } else {
                code = codeOf(c);
            }
            int dx = 0;
            int dy = 0;
            if (wave == 1) {
                dy = (int) (Math.sin(count / 2.0 + cycle / 5.0) * 5.0);
            } else if (wave == 2) {
                dx = (int) (Math.sin(count / 5.0 + cycle / 5.0) * 5.0);
                dy = (int) (Math.sin(count / 3.0 + cycle / 5.0) * 5.0);
            } else if (wave == 3) {
                double amplitude = 7.0 - shake / 8.0;
                dy = amplitude <= 0.0 ? 0 : (int) (Math.sin(count / 1.5 + cycle) * amplitude);
            }
            int drawn = colours != null && count < colours.length ? colours[count] : current;
            if (currentShadow != -1) {
                drawGlyph(code, pen + dx + 1, y + dy + 1, currentShadow, alpha);
            }
            drawGlyph(code, pen + dx, y + dy, drawn, alpha);
            pen += charWidths[code];
            count++;
        }
    }

    static int parseColour(String hex, int fallback) {
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Draws text starting at x. */
    public void drawLeft(String text, int x, int y, int colour, int shadow, int[] colours) {
        drawLine(text, x, y, colour, shadow, 256, colours, 0, 0, 0);
    }

    /** Draws text centred on x. */
    public void drawCentered(String text, int x, int y, int colour, int shadow) {
        drawLine(text, x - stringWidth(text) / 2, y, colour, shadow, 256, null, 0, 0, 0);
    }

    /** Draws text centred on x, colours giving the colour of each character in turn. */
    public void drawCentered(String text, int x, int y, int colour, int shadow, int[] colours) {
        drawLine(text, x - stringWidth(text) / 2, y, colour, shadow, 256, colours, 0, 0, 0);
    }

    /** Draws text ending at x. */
    public void drawString(String text, int x, int y, int colour, int shadow) {
        drawLine(text, x - stringWidth(text), y, colour, shadow, 256, null, 0, 0, 0);
    }

    /** Draws text starting at x. */
    public void drawStringAlt(String text, int x, int y, int colour, int shadow) {
        drawLine(text, x, y, colour, shadow, 256, null, 0, 0, 0);
    }

    /** Draws text centred on x, blended with opacity alpha (0..256). */
    public void drawAlpha(String text, int x, int y, int colour, int shadow, int alpha) {
        drawLine(text, x - stringWidth(text) / 2, y, colour, shadow, alpha, null, 0, 0, 0);
    }

    /** Draws text centred on x, its characters bobbing up and down with the cycle. */
    public void drawWave(String text, int x, int y, int colour, int shadow, int cycle, int[] colours) {
        drawLine(text, x - stringWidth(text) / 2, y, colour, shadow, 256, colours, 1, cycle, 0);
    }

    /** As drawWave, the characters also swaying sideways. */
    public void drawWaveAlt(String text, int x, int y, int colour, int shadow, int cycle, int[] colours) {
        drawLine(text, x - stringWidth(text) / 2, y, colour, shadow, 256, colours, 2, cycle, 0);
    }

    /** Draws text centred on x, shaking less as strength grows from 0 to 56. */
    public void drawShake(String text, int x, int y, int colour, int shadow, int cycle, int strength, int[] colours) {
        drawLine(text, x - stringWidth(text) / 2, y, colour, shadow, 256, colours, 3, cycle, strength);
    }

    /**
     * Breaks text into lines no wider than width (0 or less: only at br tags). lines receives them
     * when given; widths, when given, are the widths per line instead. Returns the line count.
     */
    public int splitLines(String text, int[] widths, String[] lines) {
        if (text == null) {
            return 0;
        }
        java.util.List<String> out = new java.util.ArrayList<>();
        String[] tag = new String[2];
        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        int lastSpace = -1;
        int widthAtSpace = 0;
        for (int i = 0; i < text.length(); i++) {
            int limit = widths == null ? 0 : widths[Math.min(out.size(), widths.length - 1)];
            char c = text.charAt(i);
            if (c == '<') {
                int next = readTag(text, i, tag);
                if (next >= 0) {
                    if ("br".equals(tag[0])) {
                        out.add(line.toString());
                        line.setLength(0);
                        lineWidth = 0;
                        lastSpace = -1;
                    } else {
                        line.append(text, i, next);
                        if ("lt".equals(tag[0]) || "gt".equals(tag[0])) {
                            lineWidth += charWidths["lt".equals(tag[0]) ? '<' : '>'];
                        }
                    }
                    i = next - 1;
                    continue;
                }
            }
            if (c == ' ') {
                lastSpace = line.length();
                widthAtSpace = lineWidth;
            }
            line.append(c);
            lineWidth += charWidths[codeOf(c)];
            if (limit > 0 && lineWidth > limit && lastSpace >= 0) {
                out.add(line.substring(0, lastSpace));
                String rest = line.substring(lastSpace + 1);
                line.setLength(0);
                line.append(rest);
                lineWidth -= widthAtSpace + charWidths[' '];
                lastSpace = -1;
            }
        }
        if (line.length() > 0) {
            out.add(line.toString());
        }
        if (lines != null) {
            for (int i = 0; i < out.size() && i < lines.length; i++) {
                lines[i] = out.get(i);
            }
        }
        return out.size();
    }

    /** Number of lines text takes when broken at width. */
    public int countLines(String text, int width) {
        return splitLines(text, new int[] {width}, null);
    }

    /**
     * Draws text broken into lines within the box x, y, width, height. xAlign and yAlign: 0 left or
     * top, 1 centre, 2 right or bottom. lineHeight 0 uses the font's. Returns the line count.
     */
    public int drawWrapped(String text, int x, int y, int width, int height, int colour, int shadow, int xAlign, int yAlign, int lineHeight) {
        return drawText(text, x, y, width, height, colour, shadow, 256, xAlign, yAlign, lineHeight);
    }

    public int drawText(String text, int x, int y, int width, int height, int colour, int shadow, int alpha, int xAlign, int yAlign, int lineHeight) {
        if (text == null) {
            return 0;
        }
        if (lineHeight == 0) {
            lineHeight = this.lineHeight;
        }
        String[] lines = new String[splitLines(text, new int[] {width}, null)];
        int count = splitLines(text, new int[] {width}, lines);
        int top;
        if (yAlign == 1) {
            top = y + ascent + (height - lineHeight * (count - 1) - ascent - maxDescent) / 2;
        } else if (yAlign == 2) {
            top = y + height - maxDescent - lineHeight * (count - 1);
        } else {
            top = y + ascent;
        }
        for (int i = 0; i < count; i++) {
            int lineX = x;
            if (xAlign == 1) {
                lineX = x + (width - stringWidth(lines[i])) / 2;
            } else if (xAlign == 2) {
                lineX = x + width - stringWidth(lines[i]);
            }
            drawLine(lines[i], lineX, top + i * lineHeight, colour, shadow, alpha, null, 0, 0, 0);
        }
        return count;
    }

    /** Colour and shadow colour (-1: no shadow) that drawWithOffsets draws with. */
    int penColour;
    int penShadow = -1;

    /** Sets the colour and shadow colour that drawWithOffsets draws with. */
    void setColors(int colour, int shadow) {
        penColour = colour;
        penShadow = shadow;
    }

    /** colours sized to count characters; characters past the end of colours take the pen colour. */
    int[] fitColors(int[] colours, int count) {
        int[] fitted = new int[count];
        for (int i = 0; i < count; i++) {
            fitted[i] = i < colours.length ? colours[i] : penColour;
        }
        return fitted;
    }

    /**
     * Draws text with its pen starting at x and its baseline at y in the pen colours, each character
     * moved by its entry of xOffsets and yOffsets and coloured by its entry of colours (null: none).
     */
    void drawWithOffsets(String text, int x, int y, int[] colours, int[] xOffsets, int[] yOffsets) {
        int pen = x;
        for (int i = 0; i < text.length(); i++) {
            int code = codeOf(text.charAt(i));
            int dx = xOffsets == null ? 0 : xOffsets[i];
            int dy = yOffsets == null ? 0 : yOffsets[i];
            if (penShadow != -1) {
                drawGlyph(code, pen + dx + 1, y + dy + 1, penShadow, 256);
            }
            drawGlyph(code, pen + dx, y + dy, colours == null ? penColour : colours[i], 256);
            pen += charWidths[code];
        }
    }

}
