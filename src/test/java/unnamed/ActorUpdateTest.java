/*
 * Feeds the client's player and NPC update readers with payloads built by the server package's
 * sync writers, then checks the actors that land in the world view and the host events that were
 * recorded. deliver copies an Out payload into a buffer and passes it to the reader registered for
 * that packet id. It then asserts that the reader consumed exactly the payload's bytes. guardScene
 * builds a root view with a local player and a cached Guard definition, and ForcedMoveTest reuses
 * it. The tests share static client state (worldViews, topLevelView, localPlayerIndex, definition
 * caches), so each test rebuilds what it needs before it sends packets.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.ActorContent;
import server.ActorScene;
import server.GameSession;
import server.NpcSync;
import server.Out;
import server.PlayerSync;

/** Player and NPC info packets from the stand-in's writers, through the client's packet readers. */
class ActorUpdateTest {

    /** Hands one payload to the reader of packet kind id, as the packet loop does. */
    static void deliver(int id, Out payload) {
        byte[] bytes = payload.toArray();
        // The buffer is eight bytes longer than the payload, so a reader that over-reads by a few
        // bytes is caught by the position check below rather than by an array bound.
        ByteBuffer buffer = new ByteBuffer(bytes.length + 8);
        System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
        buffer.position = 0;
        ServerPacket.of(id).read(buffer, bytes.length);
        // The position is compared with the byte count, so this fails if the reader stopped short
        // of the payload's end or ran past it.
        assertEquals(bytes.length, BufferTest.position(buffer));
    }

    @Test
    void secondPlayerArrivesWalksTalksTakesAHitAndLeaves() {
        client game = new client();
        StartTest.Recorder events = new StartTest.Recorder();
        game.setCallbacks(events);
        client.playerList = new PlayerUpdater();
        // baseX and baseY are stored multiplied, and both decode to world tile 3152, so the
        // visitor at world x 3198 lands on scene x 46.
        WorldView view = client.worldViews.addView(0, 104, 104, 4, RenderModes.NORMAL, (byte) 0);
        view.baseX = 3152 * -1603846371;
        view.baseY = 3152 * 1029054863;
        GameState.topLevelView = view;
        // The local player's index is also stored multiplied; it decodes to 1, the same 1 that is
        // passed to PlayerSync below.
        client.localPlayerIndex = 1 * 736562871;
        // The wave sequence, hitsplat and health bar definitions go into their caches first, so
        // the readers can look them up by the ids that the scripted scene sends.
        SequenceDefinition.cache.put(new SequenceDefinition(new Buffer(ActorContent.wave()), ActorContent.WAVE), ActorContent.WAVE);
        HitsplatDefinition.cache.put(new HitsplatDefinition(new Buffer(new byte[1])), ActorContent.HIT);
        HealthBarDefinition bar = new HealthBarDefinition();
        bar.id = ActorContent.HEALTH;
        HealthBarDefinition.cache.put(bar, ActorContent.HEALTH);

        // readLocalPlayerInit must read the local player's init block, written for world tile
        // (3200, 3200), before any player info packet is delivered.
        GameSession session = new GameSession(null, null, null, "me", new int[4], 1, 3200, 3200);
        PlayerSync sync = new PlayerSync(1);
        Out init = new Out();
        sync.writeInit(init, session);
        byte[] bytes = init.toArray();
        // This exact-size buffer is read directly rather than through deliver, so no position
        // check is made on the init block.
        ByteBuffer buffer = new ByteBuffer(bytes.length);
        System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
        client.playerList.readLocalPlayerInit(buffer, 0);
        int slot = ActorScene.PLAYER_SLOT;
        // Each tick is played and then followed by one player info packet; the asserts after the
        // loop check only the accumulated result.
        int[] ticks = {1, 3, 10, 12};
        for (int t : ticks) {
            ActorScene.play(sync, t, 3198, 3202);
            deliver(ServerPacket.PLAYER_INFO.id, new Out().bytes(sync.write(session)));
        }
        ClientPlayer other = (ClientPlayer) view.players.get(slot);
        assertEquals("Visitor", other.getName());
        assertEquals(46, other.pathX[0]);
        assertEquals(51, other.pathY[0]);
        assertEquals("Hello there!", other.overheadText);
        assertEquals(1, other.hitsplats.size());
        assertTrue(other.findHealthBar(ActorContent.HEALTH) != null);
        // containsAll requires each event at least once, without fixing their order or count.
        assertTrue(events.events.containsAll(java.util.List.of("PlayerSpawned", "PlayerChanged")));

        // After tick 19 is played, the next packet must empty the visitor's slot and raise
        // PlayerDespawned.
        ActorScene.play(sync, 19, 0, 0);
        deliver(ServerPacket.PLAYER_INFO.id, new Out().bytes(sync.write(session)));
        assertNull(view.players.get(slot));
        assertTrue(events.events.contains("PlayerDespawned"));
    }

    /**
     * The top-level view (the root of the client's views) with the local player (slot 5) on scene tile (50, 60), and the stand-in's
     * Guard as NPC definition 0.
     */
    static WorldView guardScene() {
        WorldView view = client.worldViews.createRootView(104, 104, 4, 0);
        GameState.topLevelView = view;
        // Index 5 is stored multiplied and must match the slot where the local player is put
        // below.
        client.localPlayerIndex = 5 * 736562871;
        ClientPlayer local = new ClientPlayer(5);
        local.pathX[0] = 50;
        local.pathY[0] = 60;
        view.players.put(local, 5);
        // The Guard is cached under definition id 0, which is the id passed to NpcSync.add by the
        // tests that use this scene.
        NpcDefinition.cache.put(new NpcDefinition(new Buffer(ActorContent.npc("Guard", 21, 1))), 0);
        return view;
    }

    @Test
    void npcArrivesTalksWalksAndLeaves() {
        client game = new client();
        StartTest.Recorder events = new StartTest.Recorder();
        game.setCallbacks(events);
        WorldView view = guardScene();

        NpcSync npcs = new NpcSync();
        // Base 3200 is passed to write and the local player stands on (50, 60), so world (3202,
        // 3197) becomes scene tile (50 + 2, 60 - 3) = (52, 57).
        npcs.add(9, 3202, 3197, 0).say("Halt!");
        deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        Npc npc = (Npc) view.npcs.get(9);
        assertEquals(52, npc.pathX[0]);
        assertEquals(57, npc.pathY[0]);
        // x is stored multiplied; decoded, it is the centre of tile 52 in 128-unit steps, 52 * 128
        // + 64 = 6720.
        assertEquals(52 * 128 + 64, npc.x * -1531135713);
        assertEquals("Halt!", npc.overheadText);
        assertEquals("Guard", npc.definition.name);

        npcs.get(9).walk(NpcSync.EAST);
        deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        // One step east moves the path head from 52 to 53, and npcIndices still holds exactly one
        // entry.
        assertEquals(53, npc.pathX[0]);
        assertEquals(1, view.npcIndices.size((byte) 0));

        npcs.get(9).leave();
        deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        assertNull(view.npcs.get(9));
        assertEquals(0, view.npcIndices.size((byte) 0));
        assertTrue(events.events.contains("NpcDespawned"));
    }

    @Test
    void sequenceWithFrameStepZeroStartsAgainAtItsFirstFrame() {
        // two frames of one tick each (ids 0 and 0), frame step 0, end
        byte[] bytes = {1, 0, 2, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0};
        SequenceState state = new SequenceState();
        state.sequence = new SequenceDefinition(new Buffer(bytes), 1);
        // The assert message shows that bit 0 of the result flags running past the last frame;
        // with frame step 0, the index must then be back at frame 0.
        int result = ProjectileRenderer.advanceSequence(state, 3, GroundLootSpawner.shared, (byte) 76);
        assertEquals(1, result & 1, "ran past its last frame");
        assertEquals(0, state.frameIndex * 1980491437);
    }
}
