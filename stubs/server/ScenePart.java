// Stand-in for the game's update and login server: the zone updates and the walk of one session.
package server;

import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * The scene's part of a session: at login a pile of coins and a pair of bones near the start
 * tile; then, every few ticks in turn, the coins' quantity changes, a tree turns into a stump and
 * back, a projectile flies past the player and a spot animation plays beside it. A walk request
 * (MOVE) sets the tile that the player sync walks the player to.
 */
public final class ScenePart implements Part {
    /** Ticks between two zone updates. */
    static final int PERIOD = 5;
    /** The client's walk request's opcode id. */
    static final int MOVE = PacketType.MOVE.id * 1098470783;

    /** Where the coins lie and the tree stands, relative to the start tile. */
    static final int COINS_DX = 2;
    static final int COINS_DY = -2;
    static final int TREE_DX = 5;
    static final int TREE_DY = 6;

    private int coins = 10;
    private boolean stump;
    private int step;

    @Override
    public void login(GameSession session) {
        int x = session.x;
        int y = session.y;
        session.send(ServerPacket.OBJ_ADD, tile(x + COINS_DX, y + COINS_DY, session.plane).u16(SceneContent.COINS).i32(coins));
        session.send(ServerPacket.OBJ_ADD, tile(x - 2, y + 1, session.plane).u16(SceneContent.BONES).i32(1));
        // A tree that the zone updates turn into a stump and back.
        session.send(ServerPacket.LOC_ADD_CHANGE, tile(x + TREE_DX, y + TREE_DY, session.plane).u16(SceneContent.TREE).u8(10 << 2));
    }

    @Override
    public void tick(GameSession session) {
        if (session.ticks % PERIOD != 0) {
            return;
        }
        int x = session.x;
        int y = session.y;
        int plane = session.plane;
        switch (step++ % 4) {
            case 0:
                int next = coins + 5;
                session.send(ServerPacket.OBJ_COUNT, tile(x + COINS_DX, y + COINS_DY, plane).u16(SceneContent.COINS).i32(coins).i32(next));
                System.out.println("game: " + session.name + " coins " + coins + " -> " + next);
                coins = next;
                break;
            case 1:
                stump = !stump;
                session.send(ServerPacket.LOC_ADD_CHANGE,
                        tile(x + TREE_DX, y + TREE_DY, plane).u16(stump ? SceneContent.STUMP : SceneContent.TREE).u8(10 << 2));
                System.out.println("game: " + session.name + (stump ? " tree cut" : " tree grown"));
                break;
            case 2:
                session.send(ServerPacket.MAP_PROJANIM, tile(x - 4, y - 4, plane).u16(x + 4).u16(y + 4).u16(SceneContent.ORB)
                        .u8(20).u8(20).u16(0).u16(60).u8(16).u8(64).u16(0));
                System.out.println("game: " + session.name + " projectile");
                break;
            default:
                session.send(ServerPacket.MAP_ANIM, tile(x + 1, y + 1, plane).u16(SceneContent.SPARK).u8(0).u16(0));
                System.out.println("game: " + session.name + " spot animation");
                break;
        }
    }

    @Override
    public boolean receive(GameSession session, int opcode, In payload) {
        if (opcode != MOVE) {
            return false;
        }
        session.targetX = payload.u16();
        session.targetY = payload.u16();
        payload.u8();
        System.out.println("game: " + session.name + " walks to " + session.targetX + ", " + session.targetY);
        return true;
    }

    /** The tile prefix of a zone update: u16 x, u16 y, u8 plane. */
    static Out tile(int x, int y, int plane) {
        return new Out().u16(x).u16(y).u8(plane);
    }
}
