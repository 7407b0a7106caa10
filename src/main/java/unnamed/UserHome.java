package unnamed;

/**
 * The user's home directory, where the cache-location file and the last-resort cache live. The
 * system property client.home overrides it.
 */
public final class UserHome {

    public static String path = System.getProperty("client.home", System.getProperty("user.home", "."));

    private UserHome() {
    }
}
