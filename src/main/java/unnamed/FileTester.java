package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Tests whether a directory takes writes by writing and reading back a byte of a test file.
 */
public final class FileTester {

    private FileTester() {
    }

    /** Whether file can be written and read back; with delete, the test file is removed after. */
    public static boolean canWrite(File file, boolean delete, int guard) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                int value = raf.read();
                raf.seek(0L);
                raf.write(value);
                raf.seek(0L);
                int check = raf.read();
                return check == (value & 0xFF);
            } finally {
                raf.close();
                if (delete) {
                    file.delete();
                }
            }
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
