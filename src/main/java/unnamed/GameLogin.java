package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The login exchange that the game states 20 (a login), 40 (a reconnect) and 50 (a login with the
 * date of birth) run, a step a cycle (client.loginStep), on the update server's host and port:
 * <ol>
 * <li>the client sends {@link #SERVICE}; the server answers u8 0, u16 length and its proof-of-work
 * challenge, which StreamRecoder solves off the engine thread;</li>
 * <li>the client sends u8 16 (a login) or 18 (a reconnect), u16 length, the i64 nonce, the RSA
 * block (u8 1, the four session keys, the password, i32 date of birth or 0) and the name with the
 * key bytes, XTEA-enciphered with the session keys;</li>
 * <li>the server answers u8 2 (accepted: u8 rights, u16 the local player's index, u16 x, u16 y,
 * u8 plane), 3 (wrong name or password) or 50 (a date of birth is needed).</li>
 * </ol>
 * Accepted, the game connection opens with the session keys as the outgoing opcode cipher and the
 * keys plus 50 as the incoming one. Settings: {@code client.rsa.modulus} (hex) and
 * {@code client.rsa.exponent}, the server's public key, defaulting to the stand-in's.
 */
final class GameLogin {
    static final int SERVICE = 14;
    static final int ACCEPTED = 2;
    static final int REFUSED = 3;
    static final int DATE_OF_BIRTH = 50;
    /** Cycles (20 ms) that a login may wait on the server. */
    static final int TIMEOUT = 1500;
    static final BigInteger MODULUS = new BigInteger(System.getProperty("client.rsa.modulus",
            "ac5efb7e535d335cf80a88516b6996bc465e3ebd4cb4f82f195389005956e8de81902fdc67d7c324a3d8282f68ddc6bdd6bce35dbbdc207839ecea390190608ae73afbe3175c26cb9c430374fb539770e9cf9b67a6c63d43e365849a8e82bc7c9ac7eaab2975c4aaab20a0b51e7f5cd348568845e4f9d4f8daf4e0e641450203"), 16);
    static final BigInteger EXPONENT = new BigInteger(System.getProperty("client.rsa.exponent", "65537"));

    static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "login-worker");
        thread.setDaemon(true);
        return thread;
    });
    static ModelBuilder socketRequest;
    static Future<Object> work;
    static int length;
    static int[] keys;

    private GameLogin() {
    }

    /** Whether the game state runs a login. */
    static boolean runs(int state) {
        return state == 20 || state == 40 || state == 50;
    }

    /** One step of the login; a failure shows its message on the title screen. */
    static void step(client c) {
        Connection connection = PendingConnection.active;
        try {
            if (++client.loginTimer > TIMEOUT) {
                fail("No response from the server.", "");
                return;
            }
            switch (client.loginStep) {
                case 0:
                    socketRequest = c.asyncLoader.requestSocket(client.updateHost(), client.updatePort());
                    client.loginStep = 1;
                    break;
                case 1:
                    if (socketRequest.counter == 0) {
                        return;
                    }
                    if (socketRequest.counter != 1) {
                        fail("Error connecting to the server.", "");
                        return;
                    }
                    PendingConnection.active = new Connection((Socket) socketRequest.cache, 5000);
                    PendingConnection.active.write(new byte[] {SERVICE}, 0, 1, 0);
                    client.loginStep = 2;
                    break;
                case 2:
                    if (connection.available(0) < 3) {
                        return;
                    }
                    Buffer head = read(connection, 3);
                    if (head.readUnsignedByte((byte) 0) != 0) {
                        fail("Error connecting to the server.", "");
                        return;
                    }
                    length = Buffer.readUnsignedShortStatic(head, 0);
                    client.loginStep = 3;
                    break;
                case 3:
                    if (connection.available(0) < length) {
                        return;
                    }
                    work = worker.submit(new DeferredCall(null, read(connection, length), new StreamRecoder()));
                    client.loginStep = 4;
                    break;
                case 4:
                    if (!work.isDone()) {
                        return;
                    }
                    send(connection, (Buffer) work.get());
                    client.loginStep = 5;
                    break;
                case 5:
                    if (connection.available(0) < 1) {
                        return;
                    }
                    answer(read(connection, 1).readUnsignedByte((byte) 0));
                    break;
                default:
                    if (connection.available(0) < 8) {
                        return;
                    }
                    accept(read(connection, 8));
                    break;
            }
        } catch (IOException | java.util.concurrent.ExecutionException e) {
            fail("Error connecting to the server.", "");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Reads length bytes from the connection into a new buffer. */
    static Buffer read(Connection connection, int length) throws IOException {
        byte[] data = new byte[length];
        connection.read(data, 0, length, (byte) 0);
        return new Buffer(data);
    }

    /** Sends the login block, with the nonce that solved the challenge. */
    static void send(Connection connection, Buffer nonce) throws IOException {
        SecureRandom random = new SecureRandom();
        keys = new int[] {random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt()};
        Buffer secret = new Buffer(500);
        secret.writeByte(1, 0);
        for (int key : keys) {
            secret.writeInt(key, 0);
        }
        secret.writeString(Settings.password, 0);
        secret.writeInt(client.gameState * 424879599 == 50 ? DateState.birthDate * -1152092499 : 0, 0);
        secret.rsaEncryptChecked(EXPONENT, MODULUS, 0);

        Buffer block = new Buffer(5000);
        block.writeByte(client.gameState * 424879599 == 40 ? 18 : 16, 0);
        block.writeShort(0, 0);
        block.writeBytes(nonce.data, 0, 8, 0);
        block.writeBytes(secret.data, 0, secret.position * 769523041, 0);
        int start = block.position * 769523041;
        block.writeString(Settings.username.trim(), 0);
        BitFlag.writeData(block, (byte) 75);
        int end = block.position * 769523041;
        block.encryptXtea(keys, start, end, (byte) -2);
        block.data[1] = (byte) (end - 3 >> 8);
        block.data[2] = (byte) (end - 3);
        connection.write(block.data, 0, end, 0);
    }

    /** The server's answer to the login block. */
    static void answer(int code) {
        if (code == ACCEPTED) {
            client.loginStep = 6;
        } else if (code == DATE_OF_BIRTH) {
            close();
            ConfigParser.dateInput = "";
            GameState.setState(10, 216976175);
            ElementKind.pushStrings("Please enter your date of birth", "(DD/MM/YYYY)", "", (byte) 0);
        } else if (code == REFUSED) {
            fail("Invalid username or password.", "");
        } else {
            fail("Unexpected server response", "(code " + code + ").");
        }
    }

    /** The login was accepted: the game connection opens and the region is awaited. */
    static void accept(Buffer answer) {
        int rights = answer.readUnsignedByte((byte) 0);
        client.localPlayerIndex = Buffer.readUnsignedShortStatic(answer, 0) * 736562871;
        int x = Buffer.readUnsignedShortStatic(answer, 0);
        int y = Buffer.readUnsignedShortStatic(answer, 0);
        int plane = answer.readUnsignedByte((byte) 0);
        ClientSetup.applyLoginState(x, y, plane, rights, Settings.username.trim(), Settings.password, -270641595);
        int[] serverKeys = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            serverKeys[i] = keys[i] + 50;
        }
        client.serverConnection.open(PendingConnection.active, new KeyStream(keys));
        client.serverConnection.inCipher = new KeyStream(serverKeys);
        PendingConnection.active = null;
        LoginConfig.helper.failures = 0;
        if (Messages.clientSettings != null && Messages.clientSettings.isRememberLogin()) {
            // The settings keep the name that logged in, for the login box of the next start.
            Messages.clientSettings.setRememberedUsernameInternal(Settings.username.trim(), 0);
        }
        Codec.setConfig("", "", "", (byte) 0);
        GameState.setState(25, 216976175);
    }

    /** Ends the login with a message; a reconnect that fails logs out. */
    static void fail(String first, String second) {
        close();
        if (client.gameState * 424879599 == 40) {
            RegionCache.logout(false, (short) 0);
        }
        LoginConfig.helper.failures++;
        GameState.setState(10, 216976175);
        Codec.setConfig("", first, second, (byte) 0);
    }

    static void close() {
        if (PendingConnection.active != null) {
            PendingConnection.active.close(0);
            PendingConnection.active = null;
        }
        if (work != null) {
            work.cancel(true);
            work = null;
        }
        client.loginStep = 0;
        client.loginTimer = 0;
    }

    /** Starts the login of the name and password typed, unless the name check refuses the name. */
    static void start() {
        client.nameCheck = LoginConfig.helper.isValidName(Settings.username, 0) ? NameCheck.VALID : NameCheck.INVALID;
        if (client.nameCheck == NameCheck.INVALID) {
            Codec.setConfig("", "Please enter a valid username.", "", (byte) 0);
            return;
        }
        Codec.setConfig("", "Connecting to the server...", "", (byte) 0);
        GameState.setState(20, 216976175);
    }

    /** The server ended the session or the connection was lost. */
    static void lost(boolean loggedOut) {
        client.serverConnection.close();
        if (loggedOut) {
            RegionCache.logout(true, (short) 0);
            GameState.setState(10, 216976175);
            Codec.setConfig("", "You have been logged out.", "", (byte) 0);
        } else {
            GameState.setState(40, 216976175);
            Codec.setConfig("", "Connection lost. Please wait - attempting to reestablish.", "", (byte) 0);
        }
    }
}
