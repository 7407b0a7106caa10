package unnamed;

/**
 * One file asked of the update server. It is keyed by (archive << 16) + file in one of the
 * fetcher's hash tables and, while waiting to be sent at low priority, also sits in the pending
 * list through its own list links. size is the room reserved after the payload for the version
 * trailer; checksum is the CRC the payload must match.
 */
public class ResourceRequest extends KeyedNode {
    public ResourceGroup group;
    public int checksum;
    public int size;
    ResourceRequest listNext;
    ResourceRequest listPrevious;

    /** Takes the request out of its hash table and out of the pending list. */
    public void reset() {
        LinkUtil.unlinkNode(this);
        this.unlinkFromList();
    }

    /** Same as reset. */
    public void detach() {
        this.reset();
    }

    /** Called when the response has arrived: the request leaves every table and list. */
    public void complete() {
        this.reset();
    }

    void unlinkFromList() {
        if (this.listPrevious == null) {
            return;
        }
        this.listPrevious.listNext = this.listNext;
        this.listNext.listPrevious = this.listPrevious;
        this.listNext = null;
        this.listPrevious = null;
    }
}
