package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Records the chosen cache directory in the cache-location file (CacheFileState.locationFile) so
 * the next start finds it: version 2, a type byte (1 when a directory to migrate from follows),
 * then the directory names as NUL-terminated strings.
 */
public final class CacheLocationWriter {

    private CacheLocationWriter() {
    }

    public static void prepare(File directory, File migrateFrom, int guard) {
        File target = CacheFileState.locationFile;
        if (target == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(migrateFrom != null ? 1 : 0);
        writeString(out, directory.getPath());
        if (migrateFrom != null) {
            writeString(out, migrateFrom.getPath());
        }
        byte[] bytes = out.toByteArray();
        RandomFile file = null;
        try {
            file = new RandomFile(target, "rw", 10000L);
            file.writeBytes(bytes, 0, bytes.length, (byte) 0);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close(0);
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void writeString(ByteArrayOutputStream out, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }
}
