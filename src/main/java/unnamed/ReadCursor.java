package unnamed;

/** A walk over a hash table: the bucket to look at next, the node to give next, the last given. */
public class ReadCursor {
    public LinkUtil table;
    public int index;
    public KeyedNode value;
    public KeyedNode node;

    public ReadCursor(LinkUtil table) {
        this.table = table;
    }
}
