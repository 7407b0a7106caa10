package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.GameServer;

/**
 * The login from the title screen's login box against the server's stand-in: a wrong password is
 * refused; the right one asks for a date of birth at the name's first login, then the game state
 * reaches 30 and the local player is spawned by the server's player info; a lost connection shows
 * its message over the game's screen, leaves the keys to the login box and logs in again.
 */
class LoginTest {

    @TempDir
    Path home;

    client game;

    @Test
    void logsInFromTheLoginBox() throws Exception {
        GameServer server = StartTest.startServer(home);
        game = new client();
        StartTest.Recorder callbacks = new StartTest.Recorder();
        game.setCallbacks(callbacks);
        FocusTarget.canvas = new Canvas();
        try {
            game.setUp();
            run(() -> client.gameState * 424879599 == 10 && ImageHolder.sharedFont != null);

            type("carol\twrong\n");
            run(() -> Settings.secondaryValue.startsWith("Invalid"));
            assertEquals(10, client.gameState * 424879599);

            type("\b\b\b\b\bpassword\n");
            run(() -> Settings.state * -505223025 == TitleScreen.DATE_OF_BIRTH_PAGE);
            type("01/02/1990\n");
            run(() -> client.gameState * 424879599 == 30 && callbacks.events.contains("PlayerSpawned"));
            assertTrue(client.serverConnection.isOpen());
            assertEquals("carol", client.username);

            // A lost connection keeps the game's screen with its message in a box at the view's corner, then logs in again;
            // the text field that had the keys lets them go, so the login box takes them.
            game.setFocus(new InterfaceComponent(), 0);
            GameLogin.lost(false);
            org.junit.jupiter.api.Assertions.assertNull(game.inputHandler.target);
            game.draw(false);
            int corner = (client.viewportY * 818586141 + 6) * Drawing2D.width + client.viewportX * 811650237 + 6;
            assertEquals(0xffffff, Drawing2D.pixels[corner] & 0xffffff);
            run(() -> client.gameState * 424879599 == 30);
        } finally {
            client.serverConnection.close();
            GameState.setState(10, 216976175);
            game.shutDown();
            server.stop();
        }
    }

    /** A payload that its reader does not read to its end is a broken connection. */
    @Test
    void refusesAPayloadOfAnotherLength() throws Throwable {
        // A kind whose reader takes one byte, sent with a two-byte payload.
        ServerPacket kind = new ServerPacket(255, -1) {
            @Override
            void read(ByteBuffer buffer, int length) {
                buffer.readUnsignedByte((byte) 0);
            }
        };
        receive(kind, new byte[] {2, 7, 7}, connection -> {
            java.io.IOException refused = org.junit.jupiter.api.Assertions.assertThrows(java.io.IOException.class, connection::readPackets);
            assertTrue(refused.getMessage().contains("read 1 of 2"), refused.getMessage());
        });
    }

    /** A payload that stops coming for the timeout is a lost connection, as a silence before an opcode is. */
    @Test
    void losesAConnectionSilentInAPayload() throws Throwable {
        // A kind with a one-byte length, of which one payload byte of two comes.
        ServerPacket kind = new ServerPacket(254, -1) {
            @Override
            void read(ByteBuffer buffer, int length) {
            }
        };
        receive(kind, new byte[] {2, 7}, connection -> {
            connection.readPackets();
            connection.lastRead -= ServerConnection.TIMEOUT + 1;
            org.junit.jupiter.api.Assertions.assertThrows(java.io.IOException.class, connection::readPackets);
        });
    }

    /** Hands check a connection whose peer, still open, has sent kind's keyed opcode and then bytes. */
    static void receive(ServerPacket kind, byte[] bytes, org.junit.jupiter.api.function.ThrowingConsumer<ServerConnection> check) throws Throwable {
        try (java.net.ServerSocket listener = new java.net.ServerSocket(0)) {
            java.net.Socket socket = new java.net.Socket("localhost", listener.getLocalPort());
            try (java.net.Socket peer = listener.accept()) {
                KeyStream keys = new KeyStream(new int[] {1, 2, 3, 4});
                ServerConnection connection = new ServerConnection();
                connection.open(new Connection(socket, 100), keys);
                connection.inCipher = new KeyStream(new int[] {1, 2, 3, 4});
                peer.getOutputStream().write((byte) (kind.id + keys.nextValue((byte) 0)));
                peer.getOutputStream().write(bytes);
                Thread.sleep(200);
                check.accept(connection);
            }
        }
    }

    /** Presses the keys of text on the client's key buffer: tab, newline (Enter), backspace, characters. */
    static void type(String text) {
        for (char c : text.toCharArray()) {
            if (c == '\t') {
                client.keyBuffer.isPairMatch(80, 0);
            } else if (c == '\n') {
                client.keyBuffer.isPairMatch(84, 0);
            } else if (c == '\b') {
                client.keyBuffer.isPairMatch(85, 0);
            } else {
                client.keyBuffer.matchesCharFlag(c, (byte) 0);
            }
        }
    }

    /** Runs the client's cycles until done holds, for at most 30 seconds. */
    void run(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline, "timed out in game state " + client.gameState * 424879599);
            game.doCycle();
            game.draw(false);
            Thread.sleep(20);
        }
    }
}
