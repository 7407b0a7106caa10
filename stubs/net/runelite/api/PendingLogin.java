// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A friend whose login or logout awaits notice. */
public interface PendingLogin {
    String getName();
    short getWorld();
}
