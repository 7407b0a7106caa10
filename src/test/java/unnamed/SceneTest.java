package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;
import server.Out;
import server.SceneContent;

/** The region load from the stand-in's map squares, and a zone update, through the packet readers. */
class SceneTest {

    @TempDir
    static Path home;
    static GameServer server;
    static client game;
    static StartTest.Recorder callbacks = new StartTest.Recorder();

    @BeforeAll
    static void start() throws Exception {
        server = StartTest.startServer(home);
        // A client started by another test leaves its state and closed update-server link behind.
        ConnectionHolder.handle = null;
        client.gameState = 0;
        WorldConfig.debugTag = server.worldListUrl();
        game = new client();
        game.setCallbacks(callbacks);
        FocusTarget.canvas = new Canvas();
        game.setUp();
        cycleUntil(10);
        // The region of the start tile (3200, 3200) in the middle of the scene, with its squares' keys.
        Out region = new Out().u16(3200 - 52).u16(3200 - 52);
        for (int x = 49; x <= 50; x++) {
            for (int y = 49; y <= 50; y++) {
                for (int key : SceneContent.keys(x, y)) {
                    region.i32(key);
                }
            }
        }
        receive(ServerPacket.REBUILD_REGION, region);
        cycleUntil(30);
    }

    static void cycleUntil(int state) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (client.gameState * 424879599 != state && System.currentTimeMillis() < deadline) {
            game.doCycle();
            game.draw(false);
            Thread.sleep(10);
        }
        assertEquals(state, client.gameState * 424879599, game.loadingText);
    }

    @AfterAll
    static void stop() {
        game.shutDown();
        server.stop();
        client.gameState = 0;
    }

    @Test
    void regionLoadFillsTheScene() throws Exception {
        WorldView view = GameState.topLevelView;
        assertEquals(3148, view.getBaseX());
        // The decrypted location files placed their trees, rocks and the wall north-east of the start.
        int locations = 0;
        for (SceneTile[] column : view.scene.tiles[0]) {
            for (SceneTile tile : column) {
                locations += tile.objectCount * -804752267;
            }
        }
        assertTrue(locations > 20, "locations placed: " + locations);
        WallObject wall = view.scene.getWall(0, 52 + 4, 52 + 4);
        assertNotNull(wall);
        assertNotNull(wall.first);
        assertNotEquals(0, view.collisionMaps[0].flags[52 + 4][52 + 5], "the wall blocks");
        // The terrain: heights from the square's file, a floor on every tile, the minimap painted.
        assertEquals(-(int) (70 + 40 * Math.sin(3201 / 9.0) + 30 * Math.cos(3199 / 7.0)), view.heights[0][53][51]);
        // No corner lies below the lowest ground, where the file's u16 would wrap to a height far above the camera.
        for (int[] column : view.heights[0]) {
            for (int height : column) {
                assertTrue(height <= 0 && height >= -140, "height " + height);
            }
        }
        assertEquals(0x9c8458, view.scene.tiles[0][52][52].paint);
        assertNotEquals(0, MinimapImage.sprite.pixels[48 + 52 * 4 + (48 + 51 * 4) * MinimapImage.SIZE]);
    }

    /** Hands a payload that the stand-in's writer made to the reader of packet kind id. */
    static void receive(ServerPacket kind, Out payload) {
        byte[] bytes = payload.toArray();
        ByteBuffer buffer = new ByteBuffer(bytes.length);
        System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
        buffer.position = 0;
        ServerPacket.of(kind.id).read(buffer, bytes.length);
        assertEquals(bytes.length, buffer.position * 769523041, "bytes read");
    }

    @Test
    void groundItemQuantityChanges() {
        WorldView view = GameState.topLevelView;
        receive(ServerPacket.OBJ_ADD, new Out().u16(3202).u16(3198).u8(0).u16(SceneContent.COINS).i32(10));
        SceneTile tile = view.scene.tiles[0][54][50];
        assertEquals(1, tile.itemPile.length);
        assertEquals(10, tile.itemPile[0].getQuantity());
        receive(ServerPacket.OBJ_COUNT, new Out().u16(3202).u16(3198).u8(0).u16(SceneContent.COINS).i32(10).i32(15));
        assertEquals(15, tile.itemPile[0].getQuantity());
        assertTrue(callbacks.events.contains("ItemQuantityChanged"), callbacks.events.toString());
        // An update naming another quantity than the item has changes nothing.
        receive(ServerPacket.OBJ_COUNT, new Out().u16(3202).u16(3198).u8(0).u16(SceneContent.COINS).i32(10).i32(20));
        assertEquals(15, tile.itemPile[0].getQuantity());
    }
}
