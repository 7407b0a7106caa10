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

    /**
     * Whether the point (px, py) projects onto the segment from (x0, y0) to (x1, y1) between its
     * ends; AreaSoundPlayer.isWithinSegment makes the same test on the next edge.
     */
    static boolean containsPoint(int px, int py, int x0, int y0, int x1, int y1, int guard) {
        int dx = x1 - x0;
        int dy = y1 - y0;
        int dot = (px - x0) * dx + (py - y0) * dy;
        return dot >= 0 && dot <= dx * dx + dy * dy;
    }
}
