/*
 * Runs disk jobs from the shared RequestQueue.pending list on its own daemon thread, waiting on
 * that list's monitor while it is empty. A write is detached only after it finishes, so stop,
 * which waits for the list to empty, also waits for any write in progress. A read is detached
 * before the slow read, and its bytes go to the requesting group.
 */
package unnamed;

/**
 * Daemon thread that runs the disk jobs of RequestQueue.pending one by one: writes go to their
 * archive's files, reads come back to the group that asked (ResourceGroup.receiveBlock, not kept).
 */
public class CacheWorker implements Runnable {
    final Thread thread;
    volatile boolean stopped;

    public CacheWorker() {
        this.thread = new Thread(this);
        this.thread.setDaemon(true);
        this.thread.start();
    }

    boolean isRunning() {
        return !this.stopped && this.thread.isAlive();
    }

    @Override
    public void run() {
        while (!this.stopped) {
            DiskJob node;
            synchronized (RequestQueue.pending) {
                node = (DiskJob) RequestQueue.pending.first();
                if (node == null) {
                    try {
                        // Waits at most a second so that a stop request is noticed even without a
                        // notify.
                        RequestQueue.pending.wait(1000L);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
            }
            try {
                // A zero status marks a write; any other status is a read.
                if (node.status * 1492310525 == 0) {
                    node.archive.write(node.index, node.data, node.data.length, 0);
                    synchronized (RequestQueue.pending) {
                        node.detach();
                    }
                } else {
                    synchronized (RequestQueue.pending) {
                        node.detach();
                    }
                    byte[] data = node.archive.readGroupChecked(node.index, 0);
                    node.group.receiveBlock(node.archive, node.index, data, false, 0);
                }
            } catch (Exception e) {
                synchronized (RequestQueue.pending) {
                    node.detach();
                }
            }
        }
    }

    /** Lets the queue run dry, then ends the thread. */
    public void stop(int guard) {
        synchronized (RequestQueue.pending) {
            while (!RequestQueue.pending.isEmpty() && this.thread.isAlive()) {
                try {
                    RequestQueue.pending.wait(50L);
                } catch (InterruptedException e) {
                }
            }
            // The flag is set and waiters are woken under the lock, so run cannot miss the stop
            // while it waits.
            this.stopped = true;
            RequestQueue.pending.notifyAll();
        }
        try {
            this.thread.join();
        } catch (InterruptedException e) {
        }
    }
}
