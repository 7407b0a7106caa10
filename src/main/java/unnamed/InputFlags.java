package unnamed;

/**
 * How KeyBuffer records key events: in raw mode presses and releases only go to its raw
 * lists of pressed and released codes, and typed characters are dropped.
 */
public class InputFlags {
    public static boolean rawMode;
}
