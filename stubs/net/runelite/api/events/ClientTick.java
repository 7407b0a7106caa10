// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** Posted once per client tick. */
public final class ClientTick {
}
