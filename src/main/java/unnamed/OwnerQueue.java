package unnamed;

/** A queue that only keeps its length. */
public class OwnerQueue {
    /** Entries queued; stored ×2071207683, read ×32555947. */
    int count;

    public int getCount() {
        return count * 32555947;
    }
}
