package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The game-server connection: the opcode cipher that outgoing packets are built with, the socket,
 * the packets that {@link #send} queues until {@link #flush} writes them out, and the packets that
 * come in, read by {@link #readPackets}.
 */
public class ServerConnection {
    /** Opcode cipher of outgoing packets; null until the login sets it. */
    public KeyStream cipher;
    /** Opcode cipher of incoming packets. */
    KeyStream inCipher;
    /** The incoming packet being read: its kind (null before its opcode), size and payload. */
    ServerPacket kind;
    int size;
    final ByteBuffer packet = new ByteBuffer(65536);
    /** When a byte last came, in milliseconds; a silence of {@link #TIMEOUT} is a lost connection. */
    long lastRead;
    static final long TIMEOUT = 10000L;
    /** Payload bytes of the current packet seen waiting so far; more of them count as a byte that came. */
    int buffered;
    /** The socket, or null while not connected. */
    Connection stream;
    /** Packets waiting to be written. */
    final ArrayDeque<PooledBuffer> queue = new ArrayDeque<>();
    /** Bytes waiting to be written. */
    int queuedBytes;

    /** Queues a built packet; it goes out with the next flush. */
    public void send(PooledBuffer packet, int guard) {
        queue.addLast(packet);
        queuedBytes += packet.buffer.position * 769523041;
    }

    /** True while a socket is attached. */
    public boolean isOpen() {
        return stream != null;
    }

    /** Attaches the socket of a new session and drops what was queued for the old one. */
    public void open(Connection connection, KeyStream cipher) {
        close();
        kind = null;
        lastRead = System.currentTimeMillis();
        this.stream = connection;
        this.cipher = cipher;
    }

    /**
     * Reads and runs every whole packet that has come: the keyed opcode, the length where its kind
     * has none fixed, then the payload, handed to the kind's reader. A reader that reads another
     * length than it was given, or an unknown opcode, is an IOException. While a region loads
     * (SceneLoader.step) the packets after it wait.
     */
    public void readPackets() throws IOException {
        while (stream != null && (client.sceneLoader == null || client.sceneLoader.pending == null)) {
            if (kind == null) {
                if (stream.available(0) < 1) {
                    loseWhenSilent();
                    return;
                }
                lastRead = System.currentTimeMillis();
                stream.read(packet.data, 0, 1, (byte) 0);
                packet.position = 0;
                packet.keyStream = inCipher;
                int id = packet.readUnsignedByteKeyed((byte) 0);
                kind = ServerPacket.of(id);
                if (kind == null) {
                    throw new IOException("unknown opcode " + id);
                }
                size = kind.size;
                buffered = 0;
            }
            if (size < 0) {
                int bytes = -size;
                if (stream.available(0) < bytes) {
                    loseWhenSilent();
                    return;
                }
                lastRead = System.currentTimeMillis();
                stream.read(packet.data, 0, bytes, (byte) 0);
                size = bytes == 1 ? packet.data[0] & 0xff : (packet.data[0] & 0xff) << 8 | packet.data[1] & 0xff;
            }
            int waiting = stream.available(0);
            if (waiting > buffered) {
                // Part of a long payload has come: the connection is alive while it fills.
                buffered = waiting;
                lastRead = System.currentTimeMillis();
            }
            if (waiting < size) {
                loseWhenSilent();
                return;
            }
            stream.read(packet.data, 0, size, (byte) 0);
            packet.position = 0;
            ServerPacket read = kind;
            kind = null;
            try {
                read.read(packet, size);
            } catch (RuntimeException e) {
                throw new IOException("opcode " + read.id + ": " + e, e);
            }
            if (packet.position * 769523041 != size) {
                throw new IOException("opcode " + read.id + ": read " + packet.position * 769523041 + " of " + size);
            }
        }
    }

    /** A silence of {@link #TIMEOUT} since the last byte came is a lost connection. */
    private void loseWhenSilent() throws IOException {
        if (System.currentTimeMillis() - lastRead > TIMEOUT) {
            throw new IOException("no data for " + TIMEOUT + " ms");
        }
    }

    /** Writes every queued packet to the socket and returns the buffers to their pool. */
    public void flush() throws IOException {
        while (!queue.isEmpty()) {
            PooledBuffer packet = queue.pollFirst();
            int length = packet.buffer.position * 769523041;
            queuedBytes -= length;
            if (stream != null) {
                stream.write(packet.buffer.data, 0, length, 0);
            }
            packet.returnToPool(318706156);
        }
    }

    /** Closes the socket and discards the queued packets. */
    public void close() {
        if (stream != null) {
            stream.close(0);
            stream = null;
        }
        for (PooledBuffer packet : queue) {
            packet.returnToPool(318706156);
        }
        queue.clear();
        queuedBytes = 0;
    }
}
