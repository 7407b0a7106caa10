/*
 * Connects the client's ResourceFetcher to GameServer's update port and lets a ResourceGroup for
 * the title store download its index, then the group that holds the title image. The test pumps
 * the fetcher until the file can be read. It then compares the file byte for byte with the
 * server's store. Finally it checks that the server's CRC matches both the archive's recorded CRC
 * and a CRC32 computed over the packed group.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.Socket;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

import server.Content;
import server.GameServer;
import server.Store;

/** The client's own archive downloader fetches a group from the server's stand-in. */
class UpdateServerTest {

    @Test
    void fetchesGroupWithMatchingCrc() throws Exception {
        GameServer server = GameServer.start("localhost", 0, 0, 1);
        try {
            ResourceFetcher fetcher = new ResourceFetcher();
            ResourceGroup archive = new ResourceGroup(null, null, fetcher, Store.TITLE, false, true, false, false, false);
            fetcher.setConnection(new Connection(new Socket("localhost", server.updatePort()), 5000), false, 891381732);
            // group stays -1 until the index has arrived and named the title image's group.
            int group = -1;
            byte[] file = null;
            long deadline = System.currentTimeMillis() + 10_000;
            while (file == null && System.currentTimeMillis() < deadline) {
                // A dropped link (unknown answer, bad block marker or CRC mismatch) returns false.
                assertTrue(fetcher.pumpRequestsBounded(1072096356));
                // entries stays null until the archive's index is loaded, so the group can only be
                // looked up after that.
                if (archive.entries != null) {
                    group = archive.getGroupId(Content.TITLE_IMAGE, (byte) 0);
                    file = archive.getFile(group, 0, 0);
                }
                Thread.sleep(2);
            }
            assertArrayEquals(server.store().file(Store.TITLE, group), file);
            byte[] packed = ByteBlock.coerceBytes(archive.entries[group], false);
            CRC32 crc = new CRC32();
            // The packed group's last four bytes are left out of the sum. The server's CRC for the
            // group must equal both the archive's recorded value and this CRC32.
            crc.update(packed, 0, packed.length - 4);
            assertEquals(server.store().crc(Store.TITLE, group), archive.entryCrcs[group]);
            assertEquals(archive.entryCrcs[group], (int) crc.getValue());
        } finally {
            server.stop();
        }
    }
}
