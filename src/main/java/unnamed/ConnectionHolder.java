package unnamed;

/** The link to the update server in use. */
public class ConnectionHolder {
    public static ConnectionHandle handle;
}
