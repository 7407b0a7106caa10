// Stand-in for the game's update and login server: the update server, which serves the archives.
package server;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The update server's protocol, as the client's archive downloader speaks it.
 *
 * <p>The client sends 4-byte frames: {@code [0][archive][group u16]} a request,
 * {@code [1][archive][group u16]} an urgent request, {@code [2][0][0][0]} or {@code [3][0][0][0]}
 * (sent first on every connection) whether the player is logged in, and {@code [4][key][0][0]} the
 * byte that every later byte sent back is XORed with. Requests are answered in the order they
 * come; the logged-in state changes nothing here. A first byte of {@link LoginService#SERVICE}
 * starts a login instead.
 *
 * <p>An answer is an 8-byte header {@code [archive][group u16][compression][length i32]} followed
 * by the rest of the container (its payload, plus its 4-byte unpacked length when compressed). The
 * stream of an answer is cut in 512-byte blocks: the first holds the header, each later one starts
 * with the marker byte 0xFF. A request for something the store does not hold drops the link.
 */
final class UpdateService implements Runnable {
    static final int BLOCK = 512;
    static final int MARKER = 0xff;

    private final ServerSocket socket;
    private final Store store;

    UpdateService(InetAddress address, int port, Store store) throws IOException {
        this.socket = new ServerSocket(port, 50, address);
        this.store = store;
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        Thread thread = new Thread(this, "update-server");
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client), "update-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.out.println("update server: " + e);
                }
            }
        }
    }

    /** Answers one client's frames until it goes away or asks for something unknown. */
    void serve(Socket client) {
        String peer = client.getRemoteSocketAddress().toString();
        System.out.println("update server: " + peer + " connected");
        try (Socket s = client) {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream(), 8192);
            byte[] frame = new byte[4];
            int key = 0;
            frame[0] = (byte) in.readUnsignedByte();
            if (frame[0] == LoginService.SERVICE) {
                LoginService.serve(s, in, out);
                return;
            }
            in.readFully(frame, 1, 3);
            while (true) {
                int op = frame[0] & 0xff;
                int archive = frame[1] & 0xff;
                int group = (frame[2] & 0xff) << 8 | frame[3] & 0xff;
                if (op == 0 || op == 1) {
                    byte[] container = store.container(archive, group);
                    if (container == null) {
                        System.out.println("update server: " + peer + " asked for unknown " + archive + "/" + group);
                        return;
                    }
                    answer(out, archive, group, container, key);
                    if (in.available() == 0) {
                        out.flush();
                    }
                } else if (op == 4) {
                    key = frame[1] & 0xff;
                } else if (op != 2 && op != 3) {
                    System.out.println("update server: " + peer + " sent unknown frame " + op);
                    return;
                }
                in.readFully(frame);
            }
        } catch (EOFException e) {
            System.out.println("update server: " + peer + " closed");
        } catch (IOException e) {
            System.out.println("update server: " + peer + ": " + e);
        }
    }

    /** Writes one answer: archive and group, then the container, in blocks, XORed with key. */
    static void answer(OutputStream out, int archive, int group, byte[] container, int key) throws IOException {
        byte[] head = {(byte) archive, (byte) (group >> 8), (byte) group};
        int inBlock = 0;
        for (int i = 0; i < head.length + container.length; i++) {
            if (inBlock == BLOCK) {
                out.write(MARKER ^ key);
                inBlock = 1;
            }
            int b = i < head.length ? head[i] : container[i - head.length];
            out.write((b ^ key) & 0xff);
            inBlock++;
        }
    }
}
