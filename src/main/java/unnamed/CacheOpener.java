package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Opens the cache files: one data file of 520-byte sectors, the master index file (archive 255),
 * one index file per archive and the 24-byte key file. The directory is the system property
 * client.cache.dir when set, otherwise the one WorldViewStore.getCacheDir chooses.
 */
public class CacheOpener {
    public static void open(String type, String name, int location, int flags, int archiveCount, byte guard) throws IOException {
        String setting = System.getProperty("client.cache.dir");
        File dir = setting != null ? new File(setting) : WorldViewStore.getCacheDir(type, name, location, (byte) 23);
        dir.mkdirs();
        CachePaths.cacheDirectory = dir;
        CacheFileState.dataFile = new BufferedFileStream(new RandomFile(new File(dir, "cache.dat"), "rw", -1L), 5200, 0);
        CacheFileState.indexFiles = new BufferedFileStream(new RandomFile(new File(dir, "cache.idx255"), "rw", 1048576L), 6000, 0);
        SceneEntry.slots = new BufferedFileStream[archiveCount];
        for (int i = 0; i < archiveCount; i++) {
            SceneEntry.slots[i] = new BufferedFileStream(new RandomFile(new File(dir, "cache.idx" + i), "rw", 1048576L), 6000, 0);
        }
        CacheFileState.keyStream = new BufferedFileStream(new RandomFile(new File(dir, "key.dat"), "rw", 25L), 24, 0);
    }
}
