package unnamed;

/**
 * First-in first-out list of requests waiting to be sent, linked through the requests' list links
 * around a sentinel.
 */
public class LinkedNodeList {
    final ResourceRequest head = new ResourceRequest();

    public LinkedNodeList() {
        this.head.listNext = this.head;
        this.head.listPrevious = this.head;
    }

    /** Appends request at the tail, taking it out of any list first. */
    public static void addLast(LinkedNodeList list, ResourceRequest request) {
        request.unlinkFromList();
        request.listPrevious = list.head.listPrevious;
        request.listNext = list.head;
        request.listPrevious.listNext = request;
        request.listNext.listPrevious = request;
    }

    /** Removes and returns the head request, or null when the list is empty. */
    public ResourceRequest removeFirst() {
        ResourceRequest request = this.head.listNext;
        if (request == this.head) {
            return null;
        }
        request.unlinkFromList();
        return request;
    }

    /**
     * Takes request out of wherever it is in the list and links it back in at the head, so it is
     * the next one sent: used to prioritize a waiting request and to re-queue a request that was
     * in flight when the connection changed.
     */
    public void unlink(ResourceRequest request) {
        request.unlinkFromList();
        request.listNext = this.head.listNext;
        request.listPrevious = this.head;
        request.listNext.listPrevious = request;
        this.head.listNext = request;
    }
}
