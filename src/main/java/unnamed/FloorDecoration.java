package unnamed;

/**
 * A decoration lying on the ground of a scene tile, with its height, tag and config.
 */
public class FloorDecoration {

    final int z;
    final Renderable renderable;
    final long tag;
    final int config;

    FloorDecoration(int z, Renderable renderable, long tag, int config) {
        this.z = z;
        this.renderable = renderable;
        this.tag = tag;
        this.config = config;
    }
}
