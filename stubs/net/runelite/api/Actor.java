// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/** A moving character in the scene. */
public interface Actor {
    LocalPoint getLocalLocation();
}
