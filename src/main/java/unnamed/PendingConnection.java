package unnamed;

/** The login server connection while a login (game state 20) or reconnect (40) runs. */
public class PendingConnection {
    /** The open login socket, or null. */
    public static Connection active;
}
