package unnamed;

/**
 * An authorization scheme for REST requests (Bearer or Token), and the statics that go with the
 * requests and the settings: the scheme in use and the live client settings.
 */
public class Messages {
    public static final Messages BEARER = new Messages("Bearer");
    public static final Messages TOKEN = new Messages("Token");
    public static Messages authorizationType = BEARER;
    /** The settings the client runs with; the one that is saved. */
    public static ClientSettings clientSettings;

    final String schemeName;

    Messages(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeName(byte guard) {
        return this.schemeName;
    }
}
