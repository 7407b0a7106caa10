package unnamed;

/**
 * The interface state that script opcodes and widget code look components up in, and the font
 * that tooltips are drawn with. The client sets both while starting.
 */
public class InterfaceHolder {

    /** Loaded interfaces; set at start-up. */
    public static ClientState widgets;
    /** Font archive id of the tooltip font. */
    public static int tooltipFontId = -1;

    InterfaceHolder() {
    }
}
