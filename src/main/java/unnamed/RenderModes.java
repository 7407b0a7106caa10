package unnamed;

/**
 * How a world view's scene is drawn.
 */
public enum RenderModes {
    NORMAL,
    ALTERNATE,
    DEFAULT
}
