/*
 * Exercises CacheIndex over a data file and an index file in a temporary directory. A 100-byte
 * group and a 5000-byte group are written, then read back through a second CacheIndex. open
 * creates new file streams each time, so those reads cannot come from the first instance's state.
 * The small group is then overwritten with 1200 bytes while the large group must stay intact.
 * bytes makes repeatable contents that differ by seed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Groups written into the disk store come back whole, across sectors and after the files are reopened. */
class CacheStoreTest {

    @TempDir
    Path dir;

    CacheIndex open() throws Exception {
        BufferedFileStream data = new BufferedFileStream(new RandomFile(new File(dir.toFile(), "cache.dat"), "rw", 1L << 30), 5200, 0);
        BufferedFileStream index = new BufferedFileStream(new RandomFile(new File(dir.toFile(), "cache.idx2"), "rw", 1L << 20), 6000, 0);
        // Archive id 2 pairs with the cache.idx2 file opened above.
        return new CacheIndex(2, data, index, 1000000);
    }

    static byte[] bytes(int length, int seed) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            // Each byte is index times 31 plus seed, truncated to a byte, so the same length with
            // another seed gives different contents.
            out[i] = (byte) (i * 31 + seed);
        }
        return out;
    }

    @Test
    void writesAndReadsGroupsAcrossSectors() throws Exception {
        CacheIndex cache = open();
        byte[] small = bytes(100, 1);
        byte[] large = bytes(5000, 7);
        assertTrue(cache.write(3, small, small.length, 0));
        assertTrue(cache.write(70000, large, large.length, 0));
        // A group that was never written reads back as null rather than as an empty array.
        assertNull(cache.readGroupChecked(4, 0));

        CacheIndex reopened = open();
        assertArrayEquals(small, reopened.readGroupChecked(3, 0));
        assertArrayEquals(large, reopened.readGroupChecked(70000, 0));

        byte[] replaced = bytes(1200, 3);
        // Replacing group 3 with a larger 1200-byte body must leave group 70000 readable
        // unchanged, as the last assert checks.
        assertTrue(reopened.write(3, replaced, replaced.length, 0));
        assertArrayEquals(replaced, reopened.readGroupChecked(3, 0));
        assertArrayEquals(large, reopened.readGroupChecked(70000, 0));
    }
}
