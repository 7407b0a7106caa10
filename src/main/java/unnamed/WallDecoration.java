package unnamed;

/**
 * A decoration hung on a wall of a scene tile: up to two parts, offset from the tile centre
 * towards the wall, with its height, tag and config.
 */
public class WallDecoration {

    final int z;
    final Renderable first;
    final Renderable second;
    final int offsetX;
    final int offsetY;
    final long tag;
    final int config;

    WallDecoration(int z, Renderable first, Renderable second, int offsetX, int offsetY, long tag, int config) {
        this.z = z;
        this.first = first;
        this.second = second;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.tag = tag;
        this.config = config;
    }
}
