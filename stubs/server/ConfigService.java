// Stand-in for the game's update and login server: the client's JSON config, served over HTTP beside the world list.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Answers GET {@value #PATH} with a version-2 JSON config (the layout of ConfigParser and
 * ConfigData): one config under the key "game", with a name, a label, groups, properties and values.
 */
final class ConfigService implements HttpHandler {
    static final String PATH = "/config";
    static final String BODY = "{\"version\":2,\"game\":{\"name\":\"Stand-in\",\"label\":\"stand-in config\","
            + "\"groups\":[\"worlds\",\"archives\"],\"properties\":{\"world\":\"Stand-in world\"},"
            + "\"values\":[1.0,0.5]}}";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            byte[] body = BODY.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
