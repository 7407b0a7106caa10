package unnamed;

/**
 * A job for the cache disk worker: status 0 writes data as group index of archive; status 1 reads
 * group index of archive and hands the bytes to group.
 */
public class DiskJob extends KeyedNode {
    /** 0 = write, 1 = read; stored times 1492310525's inverse. */
    public int status;
    public int index;
    public byte[] data;
    public CacheIndex archive;
    public ResourceGroup group;

    public void detach() {
        LinkUtil.unlinkNode(this);
    }
}
