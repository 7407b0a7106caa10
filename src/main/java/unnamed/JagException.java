package unnamed;

/**
 * The unchecked exception that {@link FriendManager#wrapException} throws: it holds the original failure as its
 * cause and, in {@link #details}, the trail of method tags that it passed through.
 */
public class JagException extends RuntimeException {
    public String details;

    public JagException(Throwable cause, String details) {
        super(cause);
        this.details = details;
    }

    @Override
    public String getMessage() {
        return details.isEmpty() ? String.valueOf(getCause()) : details + " | " + getCause();
    }
}
