/*
 * Starts GameServer, points the client's system properties at it, and cycles the client until its
 * game state reads 10, the title screen, within 30 seconds. Recorder is the Callbacks
 * implementation that the other tests share: it keeps the simple class name of each posted event,
 * and "draw" for each frame, so tests can assert which events fired. SceneTest also calls
 * startServer to set up the same environment.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Graphics;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.api.MainBufferProvider;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;

/** The client's start: it loads the world list and its archives from the server's stand-in and reaches the title screen. */
class StartTest {

    @TempDir
    Path home;

    static final class Recorder implements Callbacks {
        /**
         * CopyOnWriteArrayList lets a test iterate, print or clear the list while posts keep
         * adding to it, without a ConcurrentModificationException.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void post(Object event) {
            // Only the event's type is kept, not its data, so assertions compare names such as
            // "WorldListLoad".
            events.add(event.getClass().getSimpleName());
        }

        @Override
        public void postDeferred(Object event) {
            events.add(event.getClass().getSimpleName());
        }

        @Override
        public void draw(MainBufferProvider provider, Graphics graphics, int x, int y) {
            events.add("draw");
        }

        /**
         * Interface and layer drawing are ignored; only whole-frame draws are recorded.
         */
        @Override
        public void drawInterface(int interfaceId, List<WidgetItem> items) {
        }

        @Override
        public void drawLayer(Widget layer, List<WidgetItem> items) {
        }
    }

    /** Starts the server's stand-in on free ports and points the client's settings at it, its files kept in home. */
    static GameServer startServer(Path home) throws java.io.IOException {
        GameServer server = GameServer.start("localhost", 0, 0, 1);
        // The client's world-list URL and port are read back from the running server rather than
        // fixed.
        System.setProperty("client.worldlist.url", server.worldListUrl());
        System.setProperty("client.port", Integer.toString(server.updatePort()));
        // Cache and home both go to the test's temporary directory, so no files survive between
        // tests.
        System.setProperty("client.cache.dir", home.toString());
        System.setProperty("client.home", home.toString());
        return server;
    }

    @Test
    void reachesTitleScreen() throws Exception {
        GameServer server = startServer(home);
        client game = new client();
        Recorder callbacks = new Recorder();
        game.setCallbacks(callbacks);
        FocusTarget.canvas = new Canvas();
        try {
            game.setUp();
            long deadline = System.currentTimeMillis() + 30_000;
            // Each pass runs one client cycle and draws one frame, then sleeps 20 ms; after the
            // deadline the assertion reports the state that was reached.
            while (client.gameState * 424879599 != 10 && System.currentTimeMillis() < deadline) {
                game.doCycle();
                game.draw(false);
                Thread.sleep(20);
            }
            assertEquals(10, client.gameState * 424879599);
            assertTrue(callbacks.events.contains("WorldListLoad"), callbacks.events.toString());
            assertTrue(callbacks.events.contains("ClientTick"), callbacks.events.toString());
        } finally {
            // Runs in finally, so a failed start still stops the server and shuts the client down.
            game.shutDown();
            server.stop();
        }
    }
}
