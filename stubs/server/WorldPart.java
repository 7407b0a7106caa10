// Stand-in for the game's update and login server: the region and the local player of a session.
package server;

import unnamed.ServerPacket;

/**
 * Sends the region around the local player at login, with the player list's first state, and
 * the player info every tick; a new region when the player nears the edge of the one loaded.
 *
 * <p>A region packet holds u16 base x, u16 base y (the south-west tile of the 104 by 104 tiles
 * loaded, 6 chunks of 8 tiles west and south of the player's chunk), then for each map square (64
 * by 64 tiles) that the area touches, by square x then square y, four i32: the key of its
 * location file ({@link #keys}).
 */
final class WorldPart implements Part {
    /** Tiles along a side of the loaded area. */
    static final int SIZE = 104;

    PlayerSync players;
    int baseX;
    int baseY;

    @Override
    public void login(GameSession session) {
        players = new PlayerSync(session.index);
        Out out = new Out();
        players.writeInit(out, session);
        region(session, out);
        session.send(ServerPacket.REBUILD_REGION_INIT, out);
    }

    @Override
    public void tick(GameSession session) {
        session.send(ServerPacket.PLAYER_INFO, new Out().bytes(players.write(session)));
        if (Math.abs(session.x - (baseX + SIZE / 2)) > 32 || Math.abs(session.y - (baseY + SIZE / 2)) > 32) {
            Out out = new Out();
            region(session, out);
            session.send(ServerPacket.REBUILD_REGION, out);
        }
    }

    /** Writes the region around the player's tile. */
    void region(GameSession session, Out out) {
        baseX = ((session.x >> 3) - 6) * 8;
        baseY = ((session.y >> 3) - 6) * 8;
        out.u16(baseX).u16(baseY);
        for (int squareX = baseX >> 6; squareX <= baseX + SIZE - 1 >> 6; squareX++) {
            for (int squareY = baseY >> 6; squareY <= baseY + SIZE - 1 >> 6; squareY++) {
                for (int key : keys(squareX, squareY)) {
                    out.i32(key);
                }
            }
        }
    }

    /** The key of a map square's location file. */
    static int[] keys(int squareX, int squareY) {
        return SceneContent.keys(squareX, squareY);
    }
}
