package unnamed;

/**
 * Counts the moves of placed scene elements (BaseWidget.setPosition), so a caller can tell
 * whether a move happened. Stored multiplied.
 */
public class LayoutTracker {
    public static int revision;
}
