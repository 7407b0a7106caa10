package unnamed;

/** The mode the client runs in; its name names the settings file. Set by system property client.mode. */
public class ClientMode {
    public static ClientMode current = new ClientMode(System.getProperty("client.mode", "live"));

    public final String name;

    ClientMode(String name) {
        this.name = name;
    }
}
