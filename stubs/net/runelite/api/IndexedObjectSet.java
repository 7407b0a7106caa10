// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A set of objects that can also be looked up by index. */
public interface IndexedObjectSet<T> extends Iterable<T> {
    T byIndex(int index);
}
