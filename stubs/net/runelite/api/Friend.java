// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An entry of the friend list. */
public interface Friend extends Nameable {
    int compareFlags(Object other);
    int compareObject(Object other);
    int compareAny(Object other);
}
