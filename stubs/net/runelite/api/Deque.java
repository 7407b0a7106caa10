// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A double-ended queue the client keeps. */
public interface Deque<T> {
}
