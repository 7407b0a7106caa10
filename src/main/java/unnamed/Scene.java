package unnamed;

/**
 * The 3D scene of a world view: one tile per plane and scene position, each holding the objects
 * placed on it.
 */
public class Scene {

    final int planes;
    final int sizeX;
    final int sizeY;
    /** Tiles by plane, x and y; a tile exists for every position. */
    final SceneTile[][][] tiles;

    public Scene(int planes, int sizeX, int sizeY) {
        this.planes = planes;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.tiles = new SceneTile[planes][sizeX][sizeY];
        for (int plane = 0; plane < planes; plane++) {
            for (int x = 0; x < sizeX; x++) {
                for (int y = 0; y < sizeY; y++) {
                    tiles[plane][x][y] = new SceneTile(plane, x, y);
                }
            }
        }
    }

    public SceneTile[][][] getTiles() {
        return tiles;
    }
}
