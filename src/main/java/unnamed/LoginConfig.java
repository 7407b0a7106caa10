package unnamed;

/**
 * Login rules of the title screen: which names may be sent, and how many logins have failed in a
 * row (once that reaches client.loginLimit the title screen opens on its first page).
 */
public class LoginConfig {
    /** The rules in force. */
    public static LoginConfig helper = new LoginConfig();

    /** Longest login name or e-mail address accepted. */
    static final int MAX_NAME_LENGTH = 320;

    /** Logins that failed in a row; the login code counts them. */
    int failures;

    /** Logins that failed in a row. */
    public int getCount(int guard) {
        return failures;
    }

    /**
     * A name may be sent when it is not blank, not too long, and is either an e-mail address or
     * made of letters, digits, spaces, '-' and '_'.
     */
    public boolean isValidName(String name, int guard) {
        if (name == null) {
            return false;
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty() || trimmed.length() > MAX_NAME_LENGTH) {
            return false;
        }
        int at = trimmed.indexOf('@');
        if (at > 0 && at < trimmed.length() - 1) {
            return trimmed.indexOf(' ') < 0;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != ' ' && c != '-' && c != '_') {
                return false;
            }
        }
        return true;
    }

    /** Starts the count of failed logins over once it has reached limit. */
    public void flush(int limit, byte guard) {
        if (failures >= limit) {
            failures = 0;
        }
    }
}
