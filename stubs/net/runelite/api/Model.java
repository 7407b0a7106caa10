// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

/** A model; vertex y is height, negative upwards. */
public interface Model {
    int getVerticesCount();
    int[] getVerticesX();
    int[] getVerticesY();
    int[] getVerticesZ();
}
