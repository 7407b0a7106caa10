package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.ActorContent;
import server.NpcSync;
import server.Out;

/** Player and NPC info packets from the stand-in's writers, through the client's packet readers. */
class ActorUpdateTest {

    /** Hands one payload to the reader of packet kind id, as the packet loop does. */
    static void deliver(int id, Out payload) {
        byte[] bytes = payload.toArray();
        ByteBuffer buffer = new ByteBuffer(bytes.length + 8);
        System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
        buffer.position = 0;
        ServerPacket.of(id).reader.read(buffer, bytes.length);
        assertEquals(bytes.length, BufferTest.position(buffer));
    }

    @Test
    void npcArrivesTalksWalksAndLeaves() {
        client game = new client();
        StartTest.Recorder events = new StartTest.Recorder();
        game.setCallbacks(events);
        WorldView view = new WorldView(0, 104, 104, 4, RenderModes.NORMAL);
        GameState.topLevelView = view;
        client.localPlayerIndex = 5 * 736562871;
        ClientPlayer local = new ClientPlayer(5);
        local.pathX[0] = 50;
        local.pathY[0] = 60;
        view.players.put(local, 5);
        NpcDefinition.cache.put(new NpcDefinition(new Buffer(ActorContent.npc("Guard", 21, 1))), 0);

        NpcSync npcs = new NpcSync();
        npcs.add(9, 3202, 3197, 0).say("Halt!");
        deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        CacheEntry npc = (CacheEntry) view.npcs.get(9);
        assertEquals(52, npc.pathX[0]);
        assertEquals(57, npc.pathY[0]);
        assertEquals(52 * 128 + 64, npc.x * -1531135713);
        assertEquals("Halt!", npc.overheadText);
        assertEquals("Guard", npc.definition.name);

        npcs.get(9).walk(NpcSync.EAST);
        deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        assertEquals(53, npc.pathX[0]);
        assertEquals(1, view.npcIndices.size((byte) 0));

        npcs.get(9).leave();
        deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        assertNull(view.npcs.get(9));
        assertEquals(0, view.npcIndices.size((byte) 0));
        assertTrue(events.events.contains("NpcDespawned"));
    }
}
