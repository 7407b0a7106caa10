package unnamed;

/**
 * A game object placed in the scene: what draws it, the tiles it covers (minScene to maxScene,
 * inclusive), its position in local units, its tag and the actor that owns it, if any.
 */
public class GameObjectEntry {

    /** The alternative game port the client falls back to; R 1889166603, W 1296776867. */
    static int fallbackPort;
    /** The game port in use, first the world's game port; R 1017197213, W 652141493. */
    static int currentPort;

    Renderable renderable;
    /** Tag: kind, id and position packed; R -7504614478518352623, W 8433428954945326065. */
    long tag;
    /** First and last tiles covered; R 1433102381, -723022205, -1751559301, -1660401663. */
    int minSceneX;
    int minSceneY;
    int maxSceneX;
    int maxSceneY;
    /** Position in local units; R 1328216789, -140384679, -1042109225. */
    int x;
    int y;
    int z;
    /** Plane of the tiles covered. */
    int plane;
    /** Turn of the object, 0..2047. */
    int orientation;
    /** Shape and rotation bits of a placed location. */
    int config;
    /** The actor this object belongs to, or null. */
    BaseActor owner;
}
