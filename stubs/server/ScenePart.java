// Stand-in for the game's update and login server: the zone updates and the walk of one session.
package server;

import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * The scene's part of a session: at login a pile of coins and a pair of bones near the player
 * and a tree; then, every few ticks in turn, the coins' quantity changes, the tree turns into a
 * stump and back, a projectile flies past the player, a spot animation plays beside it, and a
 * world entity (a raft) comes and goes. A walk request (MOVE) sets the tile that the player sync
 * walks the player to.
 */
public final class ScenePart implements Part {
    /** Ticks between two zone updates. */
    static final int PERIOD = 3;
    /** The world entity's id and size in tiles. */
    static final int RAFT = 1;
    static final int RAFT_WIDTH = 3;
    static final int RAFT_LENGTH = 2;
    /** The client's walk request's opcode id. */
    static final int MOVE = PacketType.MOVE.id * 1098470783;

    /** Where the coins lie and the tree stands, relative to the start tile. */
    static final int COINS_DX = 2;
    static final int COINS_DY = -2;
    static final int TREE_DX = 5;
    static final int TREE_DY = 6;

    /** The start tile, where the coins and the tree are placed from. */
    private int startX;
    private int startY;
    private int coins = 10;
    private boolean stump;
    private int step;
    private boolean raft;

    @Override
    public void login(GameSession session) {
        int x = startX = session.x;
        int y = startY = session.y;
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
        int x = startX;
        int y = startY;
        int plane = session.plane;
        switch (step++ % 5) {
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
            case 3:
                session.send(ServerPacket.MAP_ANIM, tile(x + 1, y + 1, plane).u16(SceneContent.SPARK).u8(0).u16(0));
                System.out.println("game: " + session.name + " spot animation");
                break;
            default:
                raft = !raft;
                if (raft) {
                    session.send(ServerPacket.WORLD_ENTITY, tile(x - 6, y + 3, plane).u16(RAFT).u8(RAFT_WIDTH).u8(RAFT_LENGTH).u16(512)
                            .u16(SceneContent.DECK));
                } else {
                    session.send(ServerPacket.WORLD_ENTITY_GONE, new Out().u16(RAFT));
                }
                System.out.println("game: " + session.name + " world entity " + RAFT + (raft ? " spawned" : " gone"));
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
