// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** A client string variable changed. */
public final class VarClientStrChanged {
    private final int index;

    public VarClientStrChanged(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
