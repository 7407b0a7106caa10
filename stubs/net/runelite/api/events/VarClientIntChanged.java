// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** A client int variable changed. */
public final class VarClientIntChanged {
    private final int index;

    public VarClientIntChanged(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
