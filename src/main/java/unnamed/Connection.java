package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * A socket to a server: reads come straight from the socket's input stream, writes go through an
 * AsyncBufferedWriter so the caller never blocks on the network.
 */
public class Connection {
    final Socket socket;
    final InputStream in;
    final AsyncBufferedWriter writer;
    boolean closed;

    public Connection(Socket socket, int bufferSize) throws IOException {
        this.socket = socket;
        this.socket.setSoTimeout(30000);
        this.socket.setTcpNoDelay(true);
        this.socket.setReceiveBufferSize(65536);
        this.socket.setSendBufferSize(65536);
        this.in = socket.getInputStream();
        this.writer = new AsyncBufferedWriter(socket.getOutputStream(), bufferSize);
    }

    /** Bytes that can be read now without blocking; -1 once closed. */
    public int available(int guard) throws IOException {
        if (this.closed) {
            return -1;
        }
        return this.in.available();
    }

    /** Reads exactly length bytes into buffer at offset; the end of the stream is an IOException. */
    public void read(byte[] buffer, int offset, int length, byte guard) throws IOException {
        if (this.closed) {
            throw new IOException();
        }
        while (length > 0) {
            int n = this.in.read(buffer, offset, length);
            if (n <= 0) {
                throw new IOException();
            }
            offset += n;
            length -= n;
        }
    }

    /** Queues length bytes of buffer from offset for sending. */
    public void write(byte[] buffer, int offset, int length, int guard) throws IOException {
        if (this.closed) {
            throw new IOException();
        }
        this.writer.putChecked(buffer, offset, length, 0);
    }

    /** Closes the socket, then stops the writer thread (bytes still queued are dropped). */
    public void close(int guard) {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            this.in.close();
        } catch (IOException e) {
        }
        try {
            this.socket.close();
        } catch (IOException e) {
        }
        this.writer.shutdown(0);
    }
}
