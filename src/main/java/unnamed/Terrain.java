package unnamed;

/**
 * Terrain set of a world view; views without an override use FIRST.
 */
public enum Terrain {
    FIRST
}
