package unnamed;

/**
 * Distance of the far clipping plane: draw distance in tiles, 128 units per tile. The system
 * property client.drawDistance sets the tiles.
 */
public final class ClipDistance {

    static int tiles = Integer.getInteger("client.drawDistance", 25);

    private ClipDistance() {
    }

    public static float far() {
        return tiles * 128.0F;
    }
}
