/*
 * Answers integer lookups by forwarding each index to an IntTable delegate, which is fixed at
 * construction. Each lookup method passes its own constant as the second argument, and a Source is
 * first wrapped in a SourceIntTable.
 */
package unnamed;

public class AngleLookup implements AngleSource {

    public static final int KIND = 3;
    /**
     * Set once in the constructor, and every lookup reads through it.
     */
    public final IntTable delegate;

    public int getSineIndex(int index) {
        return delegate.get(index, -2144678993);
    }

    AngleLookup(SourceIntTable input) {
        delegate = input;
    }

    public int lookup(int index, int extra) {
        try {
            // Any RuntimeException from the delegate is rethrown wrapped with the tag ts.ag.
            return delegate.get(index, -2147338520);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ts.ag(" + ')');
        }
    }

    /**
     * A Source is first wrapped in a SourceIntTable, which then becomes the delegate.
     */
    public AngleLookup(Source input) {
        this(new SourceIntTable(input));
    }

    public int lookupSimple(int index) {
        return delegate.get(index, -2144813294);
    }
}
