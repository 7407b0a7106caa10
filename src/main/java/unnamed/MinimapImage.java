package unnamed;

/** The minimap image of the top-level scene, 4 pixels per tile, that the tile painters fill. */
public class MinimapImage {
    static Sprite sprite;

    /** Side of the image: the 104 tiles of a scene at 4 pixels and a margin of 48 all round. */
    static final int SIZE = 512;
    /** Colours of walls, and of walls that offer an interaction. */
    static final int WALL_COLOUR = 0xeeeeee;
    static final int INTERACTIVE_COLOUR = 0xee0000;

    /**
     * Paints the image from plane of view's scene: each tile's floor as a 4 by 4 block (north at
     * the top), then its walls and map icons (MinimapRenderer.drawMapPixels).
     */
    static void build(WorldView view, int plane) {
        if (sprite == null) {
            sprite = new Sprite(SIZE, SIZE);
        }
        int[] pixels = sprite.pixels;
        java.util.Arrays.fill(pixels, 0);
        Scene scene = view.scene;
        for (int x = 0; x < scene.sizeX; x++) {
            for (int y = 0; y < scene.sizeY; y++) {
                int paint = scene.tiles[plane][x][y].paint;
                if (paint == -1) {
                    continue;
                }
                int at = 48 + x * 4 + (48 + (scene.sizeY - 1 - y) * 4) * SIZE;
                for (int row = 0; row < 4; row++) {
                    java.util.Arrays.fill(pixels, at + row * SIZE, at + row * SIZE + 4, paint);
                }
            }
        }
        for (int x = 1; x < scene.sizeX - 1; x++) {
            for (int y = 1; y < scene.sizeY - 1; y++) {
                MinimapRenderer.drawMapPixels(plane, x, y, WALL_COLOUR, INTERACTIVE_COLOUR);
            }
        }
    }
}
