// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** Something the camera can follow. */
public interface CameraFocusableEntity {
}
