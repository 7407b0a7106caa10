// Stand-in for the game's update and login server: the world list, served over HTTP.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers GET {@value #PATH} with the world list in the layout that the client parses:
 * {@code i32 body length (the client skips it), u16 count}, then per world {@code u16 id, i32
 * flags, address and activity as 0-terminated Windows-1252 strings, u8 location, i16 players}.
 * The list holds one world, whose address is the host that this stand-in runs on.
 */
final class WorldListService {
    static final String PATH = "/worlds";
    static final Charset TEXT = Charset.forName("windows-1252");

    private final HttpServer http;
    private final byte[] body;

    WorldListService(InetAddress address, int port, String host, int worldId) throws IOException {
        this.body = worldList(host, worldId);
        this.http = HttpServer.create(new InetSocketAddress(address, port), 0);
        this.http.createContext(PATH, this::handle);
        this.http.createContext(ConfigService.PATH, new ConfigService());
    }

    int port() {
        return http.getAddress().getPort();
    }

    void start() {
        http.start();
    }

    void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** One world: id worldId, no type flags, at host, location 0, no players. */
    static byte[] worldList(String host, int worldId) {
        ByteArrayOutputStream worlds = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(worlds);
        try {
            out.writeShort(1);
            out.writeShort(worldId);
            out.writeInt(0);
            writeString(out, host);
            writeString(out, "Stand-in world");
            out.writeByte(0);
            out.writeShort(0);
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            new DataOutputStream(whole).writeInt(worlds.size());
            worlds.writeTo(whole);
            return whole.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void writeString(DataOutputStream out, String text) throws IOException {
        out.write(text.getBytes(TEXT));
        out.writeByte(0);
    }
}
