/*
 * Adds NPC 9 to the guard scene and sends it a forced move. The test then steps its motion at a
 * later client cycle and checks its position partway through the slide.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import server.NpcSync;

/** A forced move from the stand-in's NPC info, read by the client and played by OrderComparator.updatePlayerState. */
class ForcedMoveTest {

    @Test
    void npcSlidesBetweenTheTilesOfItsForcedMove() {
        new client();
        WorldView view = ActorUpdateTest.guardScene();
        // The cycle is stored multiplied; it is 100 while the packets are read and 120 when the
        // motion is stepped.
        client.cycle = 100 * -98588143;

        NpcSync npcs = new NpcSync();
        npcs.add(9, 3202, 3197, 0);
        ActorUpdateTest.deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        npcs.get(9).forceMove(-1, 0, 0, 1, 10, 30, 0);
        ActorUpdateTest.deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        Npc npc = (Npc) view.npcs.get(9);

        client.cycle = 120 * -98588143;
        ActorMotion.step(view, npc);
        // Both expected values lie halfway between tile centres: x = 51 * 128 + 128 = 6656,
        // between tiles 51 and 52, and y = 57 * 128 + 128 = 7424, between tiles 57 and 58.
        assertEquals(51 * 128 + 64 + 64, npc.x * -1531135713);
        assertEquals(57 * 128 + 64 + 64, npc.y * -1769018723);
    }
}
