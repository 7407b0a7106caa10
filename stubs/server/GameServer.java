// Stand-in for the game's update and login server: runs on this machine and serves the client's
// world list, archives, logins and game sessions.
package server;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Starts the world list (HTTP) and the update server (TCP) over archives built at start; the
 * update server's port also takes logins (LoginService), each playing a GameSession.
 *
 * <p>Settings (system properties): {@code server.host} the host name that both listen on and
 * that the world list gives as the world's address (default {@code localhost});
 * {@code server.update.port} and {@code server.http.port} the ports, 0 for a free one (the
 * default); {@code server.world} the world's id (default 1). The two ports may also be given as
 * arguments: {@code [update port [http port]]}. The client is pointed at it through its own
 * settings, which are printed at start.
 */
public final class GameServer {
    private final Store store;
    private final UpdateService update;
    private final WorldListService worlds;
    private final String host;

    private GameServer(String host, int updatePort, int httpPort, int worldId) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        this.host = host;
        this.store = Content.build();
        this.update = new UpdateService(address, updatePort, store);
        try {
            this.worlds = new WorldListService(address, httpPort, host, worldId);
        } catch (IOException e) {
            update.stop();
            throw e;
        }
    }

    /** Builds the archives and starts both services; port 0 picks a free port. */
    public static GameServer start(String host, int updatePort, int httpPort, int worldId) throws IOException {
        GameServer server = new GameServer(host, updatePort, httpPort, worldId);
        server.update.start();
        server.worlds.start();
        return server;
    }

    public Store store() {
        return store;
    }

    public int updatePort() {
        return update.port();
    }

    public int httpPort() {
        return worlds.port();
    }

    /** The world list's URL, for the client's setting client.worldlist.url. */
    public String worldListUrl() {
        return "http://" + host + ":" + httpPort() + WorldListService.PATH;
    }

    /** Logs every session out, then stops both services. */
    public void stop() {
        for (GameSession session : GameSession.LIVE) {
            session.logout();
        }
        worlds.stop();
        update.stop();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        String host = System.getProperty("server.host", "localhost");
        int updatePort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.update.port", 0);
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("server.http.port", 0);
        GameServer server = start(host, updatePort, httpPort, Integer.getInteger("server.world", 1));
        System.out.println("update server on " + host + ":" + server.updatePort() + ", world list at " + server.worldListUrl());
        System.out.println("client settings: -Dclient.worldlist.url=" + server.worldListUrl() + " -Dclient.port=" + server.updatePort());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
