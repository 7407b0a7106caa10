package unnamed;

import java.util.concurrent.Future;

/**
 * A background task of the session, running as a Future; the client-state reset cancels the
 * one held in task, if any.
 */
public class TaskHolder {
    static TaskHolder task;

    final Future<?> future;

    TaskHolder(Future<?> future) {
        this.future = future;
    }

    /** Stops the task, interrupting it if it is running. */
    void cancel(int guard) {
        future.cancel(true);
    }
}
