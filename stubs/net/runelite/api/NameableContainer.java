// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A list of named entries. */
public interface NameableContainer {
    int getCount();
    Nameable findByName(String name);
    int getSize();
    Nameable[] getMembers();
}
