package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A worker task that takes the jobs of a RequestProcessor until the queue is empty or the task is
 * cancelled (VorbisDecoder.drainQueue).
 */
public class RequestWorker {

    final RequestProcessor outer;
    final AtomicBoolean cancelled = new AtomicBoolean();

    RequestWorker(RequestProcessor outer) {
        this.outer = outer;
    }
}
