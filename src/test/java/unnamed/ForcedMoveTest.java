package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import server.ActorContent;
import server.NpcSync;

/** A forced move from the stand-in's NPC info, read by the client and played by OrderComparator.updatePlayerState. */
class ForcedMoveTest {

    @Test
    void npcSlidesBetweenTheTilesOfItsForcedMove() {
        new client();
        WorldView view = new WorldView(0, 104, 104, 4, RenderModes.NORMAL);
        GameState.topLevelView = view;
        client.localPlayerIndex = 5 * 736562871;
        ClientPlayer local = new ClientPlayer(5);
        local.pathX[0] = 50;
        local.pathY[0] = 60;
        view.players.put(local, 5);
        NpcDefinition.cache.put(new NpcDefinition(new Buffer(ActorContent.npc("Guard", 21, 1))), 0);
        client.cycle = 100 * -98588143;

        NpcSync npcs = new NpcSync();
        npcs.add(9, 3202, 3197, 0);
        ActorUpdateTest.deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        npcs.get(9).forceMove(-1, 0, 0, 1, 10, 30, 0);
        ActorUpdateTest.deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        CacheEntry npc = (CacheEntry) view.npcs.get(9);

        client.cycle = 120 * -98588143;
        ActorMotion.step(view, npc);
        assertEquals(51 * 128 + 64 + 64, npc.x * -1531135713);
        assertEquals(57 * 128 + 64 + 64, npc.y * -1769018723);
    }
}
