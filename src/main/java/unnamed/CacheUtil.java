package unnamed;

/**
 * Item definition lookups; an instance orders friends so that members come first (last when
 * descending), passing entries alike in this to the chained comparator.
 */
public class CacheUtil extends AbstractComparator {
    /** Canvas height of the sprite that the decoder read last, stored multiplied (read with 1727464479). */
    public static int spriteHeight;

    /** The item definition of id, decoded from group 10 of the config archive on first use and cached. */
    public static ItemDefinition getItem(int id, int guard) {
        synchronized (ItemDefinition.primary) {
            ItemDefinition cached = (ItemDefinition) ItemDefinition.primary.get(id);
            if (cached != null) {
                return cached;
            }
            byte[] data = client.configArchive.getFile(10, id, 819190611);
            ItemDefinition item = new ItemDefinition(new Buffer(data == null ? new byte[1] : data), id);
            ItemDefinition.primary.put(item, id);
            return item;
        }
    }

    boolean ascending;

    public CacheUtil(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object first, Object second) {
        if (first instanceof RankedEntry && second instanceof RankedEntry) {
            boolean a = ((RankedEntry) first).members;
            boolean b = ((RankedEntry) second).members;
            if (a != b) {
                return a == this.ascending ? -1 : 1;
            }
        }
        return AbstractComparator.compareChained(this, (FriendEntry) first, (FriendEntry) second, 0);
    }
}
