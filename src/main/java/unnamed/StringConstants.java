package unnamed;

/**
 * Text constants of the client.
 */
public class StringConstants {
    /** Name shown for a component that has none. */
    public static final String EMPTY_TEXT = "";
}
