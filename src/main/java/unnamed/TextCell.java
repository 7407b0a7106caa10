package unnamed;

/**
 * One laid-out character of a TextBuffer: the character and its pen position, x (written with
 * -1410544365, read with -1551432421) and the baseline y (written with 54413641, read with -2113079047).
 */
public class TextCell {
    public char character;
    public int x;
    public int y;
}
