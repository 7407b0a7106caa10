package unnamed;

/** Where the world list comes from: the system property client.worldlist.url, else this machine. */
public class WorldConfig {
    public static String debugTag = System.getProperty("client.worldlist.url", "http://localhost:8080/worlds");
}
