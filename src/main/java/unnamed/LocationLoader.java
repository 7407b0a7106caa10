package unnamed;

/**
 * Finds the world view a player is in.
 */
public final class LocationLoader {

    private LocationLoader() {
    }

    /** The first view, in the store's order, that holds the player slot; else the root view. */
    public static WorldView findPlayerView(int playerIndex, WorldViewStore store, int guard) {
        return ViewIndex.find(playerIndex, store, guard);
    }

    /**
     * Queues sound effect soundId at scene tile (x, y) of the top-level view, heard within range
     * tiles, on the shared area-sound queue.
     */
    static void place(int soundId, int x, int y, int range, int guard) {
        WorldView view = GameState.topLevelView;
        int viewId = view == null ? -1 : view.id * 1185998487;
        ByteCodec.scheduleSpawn(GroundLootSpawner.shared.world, viewId, soundId, x, y, range, 0, 0, 0, 0, guard);
    }
}
