package unnamed;

/**
 * The queue of disk jobs that the cache worker thread runs. Producers add under the queue's lock
 * and then call notifyWorker; writes still queued can be read back from here before they land.
 */
public class RequestQueue {
    public static final LinkedList2 pending = new LinkedList2();

    /** Wakes the disk worker, starting it when there is none. */
    public static void notifyWorker(byte guard) {
        synchronized (pending) {
            if (CacheFileState.worker == null || !CacheFileState.worker.isRunning()) {
                CacheFileState.worker = new CacheWorker();
            }
            pending.notifyAll();
        }
    }
}
