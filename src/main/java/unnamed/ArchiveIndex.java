package unnamed;

/**
 * Base of a world-map area (SceneLoader2 extends it), and holder of the port chosen for the world's
 * game and update server.
 */
public class ArchiveIndex {
    /** Port of the chosen world's server, stored times 1750885789. */
    public static int gamePort;

    /** The area's id (set when its header is decoded); its map pages are filed under it. */
    int id;

    public int getId(int guard) {
        return this.id;
    }
}
