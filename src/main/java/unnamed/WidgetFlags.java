package unnamed;

/**
 * The event flags set for a range of a component's children, which override the flags of the
 * component's definition. Kept in ClientState.objectCache under the component id (key); a
 * component may have several ranges, found with CacheLookup.find.
 */
public class WidgetFlags extends KeyedNode {
    /** First and last child index the flags apply to. */
    public int start;
    public int end;
    public int flags;

    public WidgetFlags(int start, int end, int flags) {
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    public static int getValue(WidgetFlags entry, int guard) {
        return entry.flags;
    }

    /** The op-enabled bits of these flags (bit i: op i is shown). */
    public int getSize(int guard) {
        return BitUtils2.getBits1To10(this.flags);
    }

    public boolean covers(int index) {
        return index >= this.start && index <= this.end;
    }
}
