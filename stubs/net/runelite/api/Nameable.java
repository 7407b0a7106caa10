// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An entry of a friend, ignore or chat list. */
public interface Nameable {
}
