package unnamed;

/**
 * Text constants of the client.
 */
public class StringConstants {
    /** Name shown for a component that has none. */
    public static final String EMPTY_TEXT = "";
    /** Shown over the viewport while the scene is loading. */
    public static String message = "Loading - please wait.";

}
