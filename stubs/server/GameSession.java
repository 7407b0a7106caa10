// Stand-in for the game's update and login server: one logged-in player's connection.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import unnamed.KeyStream;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * A session after a login was accepted: it sends packets with their opcodes keyed by the server's
 * key stream, reads the client's packets (opcodes keyed by the client's stream, sizes from
 * unnamed.PacketType) and hands them to its parts, and ticks the parts every 600 ms until the
 * client goes away.
 */
public final class GameSession {
    /** The game tick, in milliseconds. */
    public static final int TICK = 600;

    /** The parts that every session plays, in the order they are sent at login and each tick. */
    static final List<Supplier<Part>> PARTS = new ArrayList<>();

    static {
        // The login: the region and the local player.
        PARTS.add(WorldPart::new);
        // The scene and zone updates.
        PARTS.add(ScenePart::new);
        // Players and NPCs.
        PARTS.add(ActorScene::new);
        // Social and chat.
        PARTS.add(SocialPart::new);
        // Interfaces, scripts, variables, stats, inventories.
        PARTS.add(InterfacePart::new);
        // Sound.
        PARTS.add(SoundPart::new);
        // World map, settings, input.
        PARTS.add(WorldMapPart::new);
        PARTS.add(InputPart::new);
    }

    /** The sessions playing now. */
    static final List<GameSession> LIVE = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Payload sizes of the client's packets by opcode id: fixed, -1 (u8 length) or -2 (u16 length). */
    static final Map<Integer, Integer> CLIENT_SIZES = new HashMap<>();

    static {
        for (Field field : PacketType.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == PacketType.class) {
                try {
                    PacketType type = (PacketType) field.get(null);
                    CLIENT_SIZES.put(type.id * 1098470783, type.size * 140832055);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public final String name;
    /** The local player's index in the client's player list. */
    public final int index;
    /** The local player's tile and plane, in the world. */
    public int x;
    public int y;
    public int plane;
    /** The tile that the local player walks to, a step a tick (the player sync sends the steps). */
    public int targetX;
    public int targetY;
    /** Ticks since the login. */
    public int ticks;
    final List<Part> parts = new ArrayList<>();
    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private final KeyStream inCipher;
    private final KeyStream outCipher;
    private volatile boolean closed;

    public GameSession(Socket socket, DataInputStream in, OutputStream out, String name, int[] keys, int index, int x, int y) {
        this.socket = socket;
        this.in = in;
        this.out = out;
        this.name = name;
        this.index = index;
        this.x = x;
        this.y = y;
        this.targetX = x;
        this.targetY = y;
        int[] serverKeys = new int[keys.length];
        for (int i = 0; i < keys.length; i++) {
            serverKeys[i] = keys[i] + 50;
        }
        this.inCipher = new KeyStream(keys);
        this.outCipher = new KeyStream(serverKeys);
        for (Supplier<Part> part : PARTS) {
            parts.add(part.get());
        }
    }

    /** The part of the given class that this session plays, or null. */
    public <T extends Part> T part(Class<T> type) {
        for (Part part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }

    /** Sends one packet: its keyed opcode, its length where its kind has none fixed, the payload. */
    public synchronized void send(ServerPacket kind, Out payload) {
        if (closed) {
            return;
        }
        byte[] body = payload.toArray();
        if (kind.size >= 0 && body.length != kind.size) {
            throw new IllegalArgumentException("opcode " + kind.id + ": " + body.length + " bytes, " + kind.size + " expected");
        }
        try {
            out.write(kind.id + outCipher.nextValue((byte) 0) & 0xff);
            if (kind.size == -1) {
                out.write(body.length);
            } else if (kind.size == -2) {
                out.write(body.length >> 8);
                out.write(body.length);
            }
            out.write(body);
            out.flush();
        } catch (IOException e) {
            close();
        }
    }

    /** Runs the session on the calling thread: login, then ticks and the client's packets. */
    void run() {
        System.out.println("game: " + name + " logged in");
        LIVE.add(this);
        Thread reader = new Thread(this::readLoop, "game-reader");
        reader.setDaemon(true);
        reader.start();
        try {
            for (Part part : parts) {
                part.login(this);
            }
            while (!closed) {
                Thread.sleep(TICK);
                ticks++;
                synchronized (this) {
                    for (Part part : parts) {
                        part.tick(this);
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            LIVE.remove(this);
            close();
            System.out.println("game: " + name + " left");
        }
    }

    /** Reads the client's packets and hands each to the first part that takes it. */
    private void readLoop() {
        try {
            while (!closed) {
                int opcode = in.readUnsignedByte() - inCipher.nextValue((byte) 0) & 0xff;
                Integer size = CLIENT_SIZES.get(opcode);
                if (size == null) {
                    System.out.println("game: " + name + " sent unknown opcode " + opcode);
                    break;
                }
                int length = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
                byte[] payload = new byte[length];
                in.readFully(payload);
                boolean taken = false;
                synchronized (this) {
                    for (Part part : parts) {
                        if (part.receive(this, opcode, new In(payload))) {
                            taken = true;
                            break;
                        }
                    }
                }
                if (!taken) {
                    System.out.println("game: " + name + " sent opcode " + opcode + " (" + length + " bytes)");
                }
            }
        } catch (IOException e) {
            // The client went away.
        }
        close();
    }

    /** Ends the session: the client is told that it is logged out. */
    public void logout() {
        send(ServerPacket.LOGOUT, new Out());
        close();
    }

    public boolean closed() {
        return closed;
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
