// Stand-in for the game's update and login server: the scripted scene of players and NPCs.
package server;

import unnamed.ServerPacket;

/**
 * Plays a short scene on a loop near the local player, one step a tick: an NPC arrives, walks,
 * waves, takes a hit (hitsplat and health bar), speaks, changes into another form, walks back and
 * leaves. Each tick sends the NPC info packet.
 */
public final class ActorScene implements Part {
    /** Ticks of one round of the scene. */
    static final int ROUND = 24;
    /** The NPC's slot. */
    static final int NPC_SLOT = 1;

    final NpcSync npcs = new NpcSync();
    int tick;

    @Override
    public void tick(GameSession session) {
        int t = tick++ % ROUND;
        NpcSync.Npc guard = npcs.get(NPC_SLOT);
        if (t == 0) {
            npcs.add(NPC_SLOT, session.x + 2, session.y + 3, ActorContent.GUARD);
        } else if (guard != null) {
            step(guard, t);
        }
        session.send(ServerPacket.NPC_INFO, npcs.write(session.x, session.y));
    }

    /** What the NPC does in tick t of the round. */
    static void step(NpcSync.Npc guard, int t) {
        switch (t) {
            case 2:
            case 3:
            case 4:
                guard.walk(NpcSync.EAST);
                break;
            case 6:
                guard.animate(ActorContent.WAVE);
                break;
            case 9:
                guard.hit(ActorContent.HIT, 7).bar(ActorContent.HEALTH, 20, 30, 23);
                break;
            case 11:
                guard.say("Ouch!");
                break;
            case 13:
                guard.transform(ActorContent.CAPTAIN);
                break;
            case 15:
            case 16:
            case 17:
                guard.walk(NpcSync.WEST);
                break;
            case 20:
                guard.leave();
                break;
            default:
                break;
        }
    }
}
