package unnamed;

import java.io.File;

/** Where the cache lives: the cache name passed to CacheOpener and the directory it chose. */
public class CachePaths {
    public static String baseDirectory = System.getProperty("client.cache.name", "live");
    public static File cacheDirectory;
}
