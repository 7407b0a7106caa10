package unnamed;

/**
 * The colours a text-field component is drawn with besides its text colour: the placeholder
 * text, the selection background and the selected text. Stored multiplied.
 */
public class TextFieldStyle {
    public int placeholderColor;
    public int highlightColor;
    public int highlightTextColor;

    public TextFieldStyle(int placeholderColor, int highlightColor, int highlightTextColor) {
        this.placeholderColor = placeholderColor * 1292429205;
        this.highlightColor = highlightColor * -366239455;
        this.highlightTextColor = highlightTextColor * -1645942597;
    }
}
