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
}
