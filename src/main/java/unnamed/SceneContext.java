package unnamed;

/**
 * What the interface pass (SceneRenderer) reads from the rest of the client: the key state, the
 * key-pair buffer of this frame, the change lists that drive the transmit handlers, the world map
 * that components of content type 1400 show, and the key that focuses type 11 components.
 */
public class SceneContext {
    final KeyBuffer keys;
    final IntPairBuffer pairs;
    final Bucket changes;
    final CoordinateOverlay worldMap;
    final int defaultKey;

    public SceneContext(KeyBuffer keys, IntPairBuffer pairs, Bucket changes, CoordinateOverlay worldMap, int defaultKey) {
        this.keys = keys;
        this.pairs = pairs;
        this.changes = changes;
        this.worldMap = worldMap;
        this.defaultKey = defaultKey;
    }

    public KeyBuffer getKeyMap(int guard) {
        return this.keys;
    }

    public IntPairBuffer getPairBuffer(int guard) {
        return this.pairs;
    }

    public Bucket getBucket(int guard) {
        return this.changes;
    }

    /** The renderer of the area that the world map shows. */
    public WorldMapRegionManager getRenderer(byte guard) {
        return this.worldMap.renderer;
    }

    public int getDefaultKey(int guard) {
        return this.defaultKey;
    }
}
