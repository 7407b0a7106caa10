package unnamed;

/** Decodes text from the single-byte character set of the protocol (Windows-1252). */
public class TextDecoder {

    /** Decodes {@code length} bytes of {@code data} from {@code start}, one character per byte. */
    public static String decode(byte[] data, int start, int length, int guard) {
        return new String(data, start, length, TextEncoder.CHARSET);
    }

    /** Width of the widest line of text when broken into lines of at most maxWidth in font. */
    public static int measureWidth(Font font, String text, int maxWidth) {
        String[] lines = new String[font.countLines(text, maxWidth)];
        font.splitLines(text, new int[] {maxWidth}, lines);
        int widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, font.stringWidth(line));
        }
        return widest;
    }
}
