package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Keeps the archive downloader connected to the update server: opens the socket on the client's
 * worker thread, hands it to the downloader, and after a failed connect waits
 * {@link #RETRY_CYCLES} cycles before the next try.
 */
public class ConnectionHandle {
    /** Cycles between failed connects. */
    static final int RETRY_CYCLES = 250;

    /** A socket request in flight, or null. */
    ModelBuilder request;
    /** Engine cycle before which no connect is tried. */
    int retryCycle;
    /** The connection handed to the downloader, or null. */
    Connection connection;
    boolean closed;

    /**
     * Runs one step of the downloader; when it has no link, opens one to host:port. Called once
     * per engine cycle.
     */
    public void pump(ResourceFetcher fetcher, AsyncLoader loader, String host, int port, boolean loggedIn) {
        if (closed || fetcher.pumpRequestsBounded(1072096356)) {
            return;
        }
        int now = client.cycle * -697530639;
        if (request == null) {
            if (now >= retryCycle) {
                request = loader.requestSocket(host, port);
            }
            return;
        }
        if (request.counter == 0) {
            return;
        }
        ModelBuilder done = request;
        request = null;
        if (done.counter == 1) {
            Socket socket = (Socket) done.cache;
            try {
                connection = new Connection(socket, 5000);
                fetcher.setConnection(connection, loggedIn, 891381732);
                return;
            } catch (IOException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                client.logger.warn("Update server {}:{}: {}", host, port, e.toString());
            }
        } else {
            client.logger.warn("Update server {}:{} not reached", host, port);
        }
        retryCycle = now + RETRY_CYCLES;
    }

    /** Drops the link; this handle connects no more. */
    public void close(int guard) {
        closed = true;
        if (connection != null) {
            connection.close(0);
            connection = null;
        }
    }
}
