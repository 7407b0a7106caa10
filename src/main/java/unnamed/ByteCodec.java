package unnamed;

public class ByteCodec {
    public int offset;
    public Entry[] entries;

    /**
     * Decodes {@code length} bytes of UTF-8 (sequences of one to three bytes, as Buffer writes them)
     * from {@code data} at {@code start}; a malformed sequence gives U+FFFD.
     */
    public static String decode(byte[] data, int start, int length, byte guard) {
        char[] chars = new char[length];
        int count = 0;
        int pos = start;
        int end = start + length;
        while (pos < end) {
            int b = data[pos++] & 255;
            int c;
            if (b < 128) {
                c = b;
            } else if (b < 192) {
                c = 65533;
            } else if (b < 224) {
                if (pos < end && (data[pos] & 192) == 128) {
                    c = (b & 31) << 6 | data[pos++] & 63;
                    if (c < 128) {
                        c = 65533;
                    }
                } else {
                    c = 65533;
                }
            } else if (b < 240) {
                if (pos + 1 < end && (data[pos] & 192) == 128 && (data[pos + 1] & 192) == 128) {
                    c = (b & 15) << 12 | (data[pos] & 63) << 6 | data[pos + 1] & 63;
                    pos += 2;
                    if (c < 2048) {
                        c = 65533;
                    }
                } else {
                    c = 65533;
                }
            } else if (b < 248) {
                if (pos + 2 < end && (data[pos] & 192) == 128 && (data[pos + 1] & 192) == 128 && (data[pos + 2] & 192) == 128) {
                    pos += 3;
                }
                c = 65533;
            } else {
                c = 65533;
            }
            chars[count++] = (char) c;
        }
        return new String(chars, 0, count);
    }

    /**
     * Sets the camera focal point that RenderSurface places the camera around: world x and y in
     * scene units, and the height of the ground there.
     */
    static void setCameraPosition(int x, int height, int y, short guard) {
        SortHelper.focusX = x * 1820559597;
        EntryComparator.focusY = height * -1531990377;
        WidgetLayout.focusZ = y * -169042619;
    }
}
