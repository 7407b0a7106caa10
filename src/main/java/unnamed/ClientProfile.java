package unnamed;

/** Which cache the client opens: setting client.cache.id picks the location (0 by default). */
public class ClientProfile {
    /** The profile in use. */
    public static ClientProfile active = new ClientProfile(Integer.getInteger("client.cache.id", 0));

    /** Cache location id handed to CacheOpener. */
    final int cacheId;

    ClientProfile(int cacheId) {
        this.cacheId = cacheId;
    }
}
