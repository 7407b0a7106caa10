package unnamed;

/** Where the local player stands, as the world map's jump commands take it. */
public class LocalPlayerTile {

    /**
     * The local player's world tile (plane, x, y) in the top-level view, or null before a player
     * is known.
     */
    static TileCoord lookupCode(byte guard) {
        WorldView view = GameState.topLevelView;
        ClientPlayer player = client.localPlayer();
        if (view == null || player == null) {
            return null;
        }
        // Actor positions are in fine units (128 a tile), relative to the view's base.
        int worldX = view.getBaseX() + (player.x * -1531135713 >> 7);
        int worldY = view.getBaseY() + (player.y * -1769018723 >> 7);
        return new TileCoord(view.getPlane(), worldX, worldY);
    }
}
