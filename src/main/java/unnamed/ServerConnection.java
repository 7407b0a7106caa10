package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The game-server connection: the opcode cipher that outgoing packets are built with, the socket,
 * and the packets that {@link #send} queues until {@link #flush} writes them out.
 */
public class ServerConnection {
    /** Opcode cipher of outgoing packets; null until the login sets it. */
    public KeyStream cipher;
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
        this.stream = connection;
        this.cipher = cipher;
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
