// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** An entry of the ignore list. */
public interface Ignore extends Nameable {
}
