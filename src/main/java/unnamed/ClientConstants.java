package unnamed;

/**
 * The archive that holds the cache's indexes: archive 255, whose file k is the index of archive k
 * and whose file 255 is the master table of all index CRCs and versions.
 */
public class ClientConstants {
    public static final ClientConstants defaults = new ClientConstants(255);
    public static final ClientConstants alternate = defaults;
    public static final ClientConstants indexArchive = defaults;

    public final int indexId;
    public final int archiveId;

    ClientConstants(int id) {
        this.indexId = id * 285610677;
        this.archiveId = id * 285610677;
    }
}
