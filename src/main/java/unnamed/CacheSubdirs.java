package unnamed;

import java.io.File;

/**
 * Root directories searched for an existing cache folder; each ends in a separator.
 */
public final class CacheSubdirs {

    public static String[] roots = {UserHome.path + File.separatorChar};

    private CacheSubdirs() {
    }
}
