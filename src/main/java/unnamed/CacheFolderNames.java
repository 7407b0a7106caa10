package unnamed;

/**
 * Names of the cache folders searched for under each of CacheSubdirs.roots.
 */
public final class CacheFolderNames {

    public static String[] directoryNames = {".client_cache", ".file_store"};

    private CacheFolderNames() {
    }
}
