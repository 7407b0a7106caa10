package unnamed;

/**
 * Text constants of the client.
 */
public class StringConstants {
    /** Name shown for a component that has none. */
    public static final String EMPTY_TEXT = "";
    /** Shown over the viewport while the scene is loading. */
    public static String message = "Loading - please wait.";
    /** An op text that marks an unused option: a definition that gives it leaves the slot as is. */
    public static final String ignoredOp = "hidden";

}
