package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * One REST request on an HttpURLConnection whose method and headers are already set. It is sent
 * by the first isPending call; the answer is then read by getResult.
 */
public class RestQuery {
    final HttpURLConnection connection;
    final RequestBody body;
    boolean sent;

    public RestQuery(HttpURLConnection connection, RequestBody body) {
        this.connection = connection;
        this.body = body;
    }

    /** Sends the request (with its body, if any) and waits for the status line; false once answered. */
    public boolean isPending(byte guard) throws IOException {
        if (!this.sent) {
            this.sent = true;
            if (this.body != null) {
                byte[] bytes = this.body.toBytes((byte) 0);
                this.connection.setDoOutput(true);
                try (OutputStream out = this.connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            this.connection.getResponseCode();
        }
        return false;
    }

    public HttpResponse getResult(short guard) throws IOException {
        return new HttpResponse(this.connection);
    }
}
