package unnamed;

/**
 * Loads archives through the client's async loader, with room for capacity jobs. Once closed it
 * takes no more work; a client-state reset closes it and builds a new one over the same loader.
 */
public class ArchiveLoader {
    final AsyncLoader handle;
    final int capacity;
    volatile boolean closed;

    ArchiveLoader(AsyncLoader handle, int capacity) {
        this.handle = handle;
        this.capacity = capacity;
    }

    void close(byte guard) {
        closed = true;
    }
}
