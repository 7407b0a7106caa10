package unnamed;

/**
 * Settings of the world the client is set to: its name, and whether the last world applied was a
 * flagged one (a change of it clears the definition caches).
 */
public final class WorldSettings {

    static String worldName;
    static boolean lastWorldFlagged;

    private WorldSettings() {
    }
}
