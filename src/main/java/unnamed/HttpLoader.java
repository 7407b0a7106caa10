package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;

/**
 * Fetches URLs on a daemon thread. request gives at once a UrlResource that is filled in later:
 * its bytes are set, then its status leaves -1 (0 when fetched, 1 when the fetch failed).
 */
public class HttpLoader implements Runnable {
    public static final HttpLoader instance = new HttpLoader();

    final ArrayDeque<UrlResource> queue = new ArrayDeque<>();
    Thread thread;

    /** Queues url for fetching and returns its resource. */
    public UrlResource request(URL url, int guard) {
        UrlResource resource = new UrlResource(url);
        synchronized (this) {
            this.queue.addLast(resource);
            if (this.thread == null) {
                this.thread = new Thread(this);
                this.thread.setDaemon(true);
                this.thread.start();
            }
            this.notifyAll();
        }
        return resource;
    }

    @Override
    public void run() {
        while (true) {
            UrlResource resource;
            synchronized (this) {
                while (this.queue.isEmpty()) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }
                resource = this.queue.removeFirst();
            }
            int status = 1;
            try {
                URLConnection connection = resource.url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setUseCaches(false);
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] chunk = new byte[5000];
                    for (int n; (n = in.read(chunk)) != -1;) {
                        out.write(chunk, 0, n);
                    }
                    resource.cachedData = out.toByteArray();
                    status = 0;
                }
            } catch (IOException e) {
                resource.cachedData = null;
            }
            resource.stamp = status * 489010047;
        }
    }

    /**
     * Whether a box of scene units on the plane (x from x1 to x2, height y1 to y2, z from z1 to z2)
     * lies at least partly in the tiles that the top-level scene last drew.
     */
    static boolean checkArea(int plane, int x1, int x2, int y1, int y2, int z1, int z2, byte guard) {
        WorldView view = GameState.topLevelView;
        if (view == null || view.scene == null) {
            return false;
        }
        int minX = Math.min(x1, x2) >> 7;
        int minZ = Math.min(z1, z2) >> 7;
        return Scene.isRegionVisible(view.scene, plane, minX, minZ, (Math.max(x1, x2) >> 7) - minX + 1, (Math.max(z1, z2) >> 7) - minZ + 1, true);
    }
}
