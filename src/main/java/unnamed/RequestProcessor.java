package unnamed;

import java.util.PriorityQueue;

/**
 * A queue of jobs (PendingRequest) taken in priority order by its worker tasks (RequestWorker, run
 * through VorbisDecoder.drainQueue).
 */
public class RequestProcessor {

    /** The jobs waiting, the most urgent first; tasks lock it while taking one. */
    final PriorityQueue<PendingRequest> pending = new PriorityQueue<>();

    /** Runs the work of a job. */
    static void process(Runnable payload, int guard) {
        payload.run();
    }
}
