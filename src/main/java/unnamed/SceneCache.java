package unnamed;

/**
 * Cache of the scenes built for loaded regions; SceneLoader3 keeps the one in use.
 */
public class SceneCache {
}
