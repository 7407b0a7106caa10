package unnamed;

/**
 * Scene setting of a world view; views without an override use DEFAULT.
 */
public enum SceneMode {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    DEFAULT
}
