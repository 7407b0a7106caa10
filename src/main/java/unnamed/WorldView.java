package unnamed;

/**
 * One scene of the world: the top-level map or a child view. Its base is the world tile of the
 * scene's south-west corner.
 */
public class WorldView implements net.runelite.api.WorldView {

    /** View id; R 1185998487, W 668793127. */
    public int id;
    /** World x of the scene's west edge; R -906921163, W -1603846371. */
    public int baseX;
    /** World y of the scene's south edge; R -1830691473, W 1029054863. */
    public int baseY;

    @Override
    public int getId() {
        return id * 1185998487;
    }

    @Override
    public int getBaseX() {
        return baseX * -906921163;
    }

    @Override
    public int getBaseY() {
        return baseY * -1830691473;
    }
}
