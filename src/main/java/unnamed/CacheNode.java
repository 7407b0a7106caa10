/*
 * Defines the base for the entries SizedCache stores: each one carries a fixed size charged
 * against the cache budget, while subclasses decide how the value is read and whether the entry
 * counts as soft.
 */
package unnamed;

public abstract class CacheNode extends LinkedNode {
    /**
     * Set once; SizedCache subtracts it from remaining on insert and adds it back whenever the
     * node is removed.
     */
    final int size;

    abstract Object getRawValue();

    abstract Object getValue();

    abstract boolean isSoft();

    public static int computeSlots(RouteFinder finder, int primary, int secondary, int tertiary, RouteDestination destination, Filter filter, boolean flag, int[] primaryData, int[] secondaryData) {
        return finder == null ? finder.findRoute(primary, primary, primary, destination, filter, flag, primaryData, primaryData, primary, primary) : finder.findRoute(primary, secondary, tertiary, destination, filter, flag, primaryData, secondaryData, finder.state[0], -1856579087);
    }

    CacheNode(int size) {
        this.size = size;
    }

    abstract Object getLinked();

    abstract boolean isLinked();

    /** Takes the entry out of SizedCache's table; unlink takes it out of the access queue. */
    void release() {
        LinkUtil.unlinkNode(this);
    }
}
