package unnamed;

/**
 * A job waiting in RequestProcessor.pending: its work and its priority (lower runs first).
 */
public class PendingRequest implements Comparable<PendingRequest> {

    final Runnable payload;
    final int priority;

    PendingRequest(Runnable payload, int priority) {
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public int compareTo(PendingRequest other) {
        return Integer.compare(this.priority, other.priority);
    }
}
