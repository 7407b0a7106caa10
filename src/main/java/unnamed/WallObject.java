package unnamed;

/**
 * A wall on a scene tile: up to two parts (a corner wall has both), its height, tag and config.
 */
public class WallObject {

    final int z;
    final Renderable first;
    final Renderable second;
    final long tag;
    final int config;

    WallObject(int z, Renderable first, Renderable second, long tag, int config) {
        this.z = z;
        this.first = first;
        this.second = second;
        this.tag = tag;
        this.config = config;
    }
}
