package unnamed;

/**
 * State of the login screen's text prompt: its text and the input field that has focus.
 */
public final class LoginPrompt {

    static String text = "";
    /** Focused input field: 0 username, 1 password. */
    static int inputIndex;

    private LoginPrompt() {
    }
}
