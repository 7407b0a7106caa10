// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** The menu ops of an entity type. */
public interface EntityOps {
    int getLength();
    Object withShift(int index);
    EntityOps getSubOps(int index);
    boolean hasFlag(int index);
    boolean accepts(short index);
    String readLabel(int index, int[] data);
    String readName(int index, int[] data);
    String getOp(int index);
    int getCount();
    int getTotal();
    int getNumOps();
    boolean isEnabled(int index);
}
