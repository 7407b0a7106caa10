// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A buffer of packet bytes. */
public interface PacketBuffer {
}
