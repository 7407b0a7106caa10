package unnamed;

import java.io.File;

/**
 * The open cache: its data file, the master index file, the key file, the file that remembers
 * where the cache lives, the update-server fetcher, and the disk worker.
 */
public class CacheFileState {
    public static BufferedFileStream dataFile;
    /** The index file of archive 255 (the master index). */
    public static BufferedFileStream indexFiles;
    public static BufferedFileStream keyStream;
    public static File locationFile;
    public static ResourceFetcher current;
    public static FileStore defaultStore;
    public static CacheWorker worker;
}
