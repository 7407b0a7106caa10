package unnamed;

/** The buffer that cache file reads go through; dropped with the cache files on a reset. */
public class FileState {
    static Buffer buffer;

    FileState() {
    }
}
