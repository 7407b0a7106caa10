// Stand-in for the game's update and login server: the scripted scene of players and NPCs.
package server;

import unnamed.ServerPacket;

/**
 * Plays a short scene on a loop near the local player, one step a tick: a second player arrives,
 * walks, is pushed a tile (a forced move), changes clothes, waves, speaks, takes a hit (hitsplat,
 * health bar and the scene's spark), walks back, runs two tiles, jumps back (a teleport) and
 * leaves (queued on the session's PlayerSync, which sends it with the next player info); an NPC
 * arrives, walks, turns to face the second player, slides into its tile (a forced move), waves,
 * takes a hit, speaks, changes into another form, walks back, swells its arm (a skeletal
 * sequence) and leaves (sent each tick in the NPC
 * info packet), with a hint arrow pointing at it. Both also get an interaction sequence pair, set
 * and cleared.
 */
public final class ActorScene implements Part {
    /** Ticks of one round of the scene. */
    static final int ROUND = 24;
    /** The NPC's slot. */
    static final int NPC_SLOT = 1;
    /** The second player's slot: above every slot that the login hands out. */
    public static final int PLAYER_SLOT = 2047;

    final NpcSync npcs = new NpcSync();
    int tick;

    @Override
    public void tick(GameSession session) {
        int t = tick++ % ROUND;
        NpcSync.Npc guard = npcs.get(NPC_SLOT);
        if (t == 0) {
            npcs.add(NPC_SLOT, session.x + 2, session.y + 3, ActorContent.GUARD);
            session.send(ServerPacket.HINT_ARROW, new Out().u8(1).u16(NPC_SLOT));
        } else if (guard != null) {
            step(guard, t);
        }
        session.send(ServerPacket.NPC_INFO, npcs.write(session.x, session.y));
        WorldPart world = session.part(WorldPart.class);
        if (world != null && world.players != null) {
            play(world.players, t, session.x - 2, session.y + 2);
        }
    }

    /** What the second player does in tick t of the round; it arrives at world tile (x, y). */
    public static void play(PlayerSync players, int t, int x, int y) {
        PlayerBlocks blocks = new PlayerBlocks();
        switch (t) {
            case 1:
                players.arrive(PLAYER_SLOT, x, y);
                blocks.appearance("Visitor", 33, ActorContent.PLAIN_CLOTHES);
                break;
            case 3:
            case 4:
            case 5:
                players.walk(PLAYER_SLOT, 0, 1);
                break;
            case 6:
                blocks.forceMove(0, 0, 1, 0, 0, 30, 1536);
                break;
            case 7:
                blocks.appearance("Visitor", 33, ActorContent.FINE_CLOTHES);
                break;
            case 8:
                blocks.animate(ActorContent.WAVE);
                break;
            case 9:
                blocks.pair(ActorContent.WAVE, ActorContent.WAVE);
                break;
            case 10:
                blocks.say("Hello there!");
                break;
            case 12:
                blocks.hit(ActorContent.HIT, 3).bar(ActorContent.HEALTH, 20, 30, 26).spot(0, SceneContent.SPARK, 0, 0);
                break;
            case 13:
                blocks.spot(0, 65535, 0, 0).pair(-1, -1);
                break;
            case 14:
            case 15:
            case 16:
                players.walk(PLAYER_SLOT, 0, -1);
                break;
            case 17:
                blocks.moveType(2);
                players.run(PLAYER_SLOT, 2, 0);
                break;
            case 18:
                blocks.moveType(1).stepType(127);
                players.teleport(PLAYER_SLOT, -2, 0);
                break;
            case 19:
                players.leave(PLAYER_SLOT);
                break;
            default:
                break;
        }
        if (!blocks.isEmpty()) {
            players.extended.put(PLAYER_SLOT, blocks.toArray());
        }
    }

    /** What the NPC does in tick t of the round. */
    static void step(NpcSync.Npc guard, int t) {
        switch (t) {
            case 2:
            case 3:
            case 4:
                guard.walk(NpcSync.EAST);
                break;
            case 5:
                guard.face(NpcSync.PLAYER_INDEX + PLAYER_SLOT);
                break;
            case 6:
                guard.animate(ActorContent.WAVE);
                break;
            case 7:
                guard.forceMove(-1, 0, 0, 0, 0, 30, 1536);
                break;
            case 8:
                guard.pair(ActorContent.WAVE, ActorContent.WAVE);
                break;
            case 9:
                guard.hit(ActorContent.HIT, 7).bar(ActorContent.HEALTH, 20, 30, 23).spot(0, SceneContent.SPARK, 0, 0);
                break;
            case 10:
                guard.spot(0, 65535, 0, 0);
                break;
            case 11:
                guard.say("Ouch!");
                break;
            case 12:
                guard.pair(-1, -1);
                break;
            case 13:
                guard.transform(ActorContent.CAPTAIN);
                break;
            case 14:
                guard.face(65535);
                break;
            case 15:
            case 16:
            case 17:
                guard.walk(NpcSync.WEST);
                break;
            case 18:
                guard.animate(ActorContent.SWELL);
                break;
            case 20:
                guard.leave();
                break;
            default:
                break;
        }
    }
}
