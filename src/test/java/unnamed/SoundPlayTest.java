/*
 * Drives server packets 90 and 91 into the client's sound code and measures the result. playedPeak
 * plants one synthesized effect in an in-memory archive and reads packet 90. It then runs
 * SoundSystem.cycle a given number of times, mixes a tenth of a second and returns the loudest
 * sample. The area test instead loads its sound over an update connection to GameServer, so it
 * pumps the fetcher until both areas hold a tile sound. The Vorbis test decodes a bundled Ogg file
 * and checks its frequency and level. The sound system is reset after each run, so nothing queued
 * carries over.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.net.Socket;

import server.GameServer;
import server.Out;
import server.SoundContent;

/** A sound effect sent by the server plays through the packet reader, the sound queue and the mixer. */
class SoundPlayTest {

    /** Peak of what the client's mixer outputs after the packet and cycles engine cycles. */
    static int playedPeak(int effectsVolume, int cycles) {
        // A new settings object on each call, so the volume given here is the one refresh passes
        // on.
        ClientSettings settings = new ClientSettings();
        settings.setSoundEffectVolumeInternal(effectsVolume, 0);
        Messages.clientSettings = settings;
        GroupEffects.refresh(0);   // as the start hands the settings' volumes to the sound system
        // The archive's block requests do nothing; its data is planted in the arrays below, so
        // ModelLoader finds group 1 already unpacked without fetching anything.
        FileStore archive = new FileStore(false, false) {   // the sound-effects archive, group 1 unpacked
            void requestBlock(int group, byte guard) { }  void retryBlock(int group) { }  void prefetchBlock(int group) { }
            void fetchBlock(int group) { }  void reloadBlock(int group) { }
        };
        // Group 0 has no children and group 1 has one; entries and childData are sized for both
        // groups.
        archive.childCounts = new int[] {0, 1};
        archive.entries = new Object[2];
        archive.childData = new Object[2][];
        archive.childData[1] = new Object[] {SoundContent.effect(880, 400, false)};
        SoundSystem.loader = new ModelLoader(archive, null);

        // With a delay of 2, two cycles leave the effect still waiting and the mix silent, while
        // three cycles let it play.
        byte[] payload = new Out().u16(1).u8(0).u16(2).toArray();   // effect 1, no repeat, 2 cycles' delay
        ByteBuffer buffer = new ByteBuffer(payload.length);
        System.arraycopy(payload, 0, buffer.data, 0, payload.length);
        ServerPacket.of(90).read(buffer, payload.length);

        for (int i = 0; i < cycles; i++) {
            SoundSystem.cycle();
        }
        // SAMPLE_RATE / 10 samples is a tenth of a second of output.
        int[] out = new int[SoundMixer.SAMPLE_RATE / 10];
        SoundSystem.mixer.mix(out, 0, out.length);
        // Reset before returning, so the next call starts with an empty queue and an empty mixer.
        SoundSystem.reset();
        int peak = 0;
        for (int sample : out) {
            peak = Math.max(peak, Math.abs(sample));
        }
        return peak;
    }

    @Test
    void effectFromThePacketIsMixedAtTheEffectsVolume() {
        new client().setCallbacks(new StartTest.Recorder());
        assertEquals(0, playedPeak(127, 2), "still waiting out its delay");
        assertTrue(playedPeak(127, 3) > 20000, "played at full effects volume");
        assertEquals(0, playedPeak(0, 3), "effects volume 0 silences it");
    }

    @Test
    void areaFromThePacketIsLouderNearer() throws Exception {
        new client().setCallbacks(new StartTest.Recorder());
        Messages.clientSettings = new ClientSettings();
        ClientSetup.requestLogout(0);   // as the start hands the area volume (127) to the sound system
        PlayerGroup local = new PlayerGroup(0);
        // The local player stands on tile (3200, 3200), packed as x << 14 | y.
        local.state = new TileCoord(3200 << 14 | 3200);
        client.playerList.players[0] = local;
        client.localPlayerIndex = 0;
        GameServer server = GameServer.start("localhost", 0, 0, 1);
        try {
            ResourceFetcher fetcher = new ResourceFetcher();
            client.configArchive = new ResourceGroup(null, null, fetcher, 2, false, true, false, false, false);
            SoundSystem.init(new ResourceGroup(null, null, fetcher, 4, false, true, false, false, false), null);
            fetcher.setConnection(new Connection(new Socket("localhost", server.updatePort()), 5000), false, 891381732);
            for (int distance : new int[] {3, 10}) {   // heard within 10 tiles
                // Here + binds tighter than <<, so the packed value is (3200 + distance) << 14 |
                // 3200, which puts the sound distance tiles east of the player. The final byte is
                // 10.
                byte[] payload = new Out().i32(3200 + distance << 14 | 3200).u16(SoundContent.AREA).u8(10).toArray();
                ByteBuffer buffer = new ByteBuffer(payload.length);
                System.arraycopy(payload, 0, buffer.data, 0, payload.length);
                ServerPacket.of(91).read(buffer, payload.length);
            }
            long deadline = System.currentTimeMillis() + 10_000;
            // The area sound arrives over the update connection, so the loop pumps requests and
            // cycles the sound system until both areas are loaded or ten seconds pass.
            while (!loaded() && System.currentTimeMillis() < deadline) {
                fetcher.pumpRequestsBounded(1072096356);
                SoundSystem.cycle();
                Thread.sleep(2);
            }
            // At 3 tiles the expected volume is 2 * 127 * 7 / 10 = 1778 / 10 = 177 in integer
            // division; 7 is the 10 − 3 tiles left in range. At 10 tiles the volume is 0.
            assertEquals(2 * 127 * 7 / 10, SoundSystem.areas.get(0).scene.tileCache[0].stream.volume);
            assertEquals(0, SoundSystem.areas.get(1).scene.tileCache[0].stream.volume, "out of range");
        } finally {
            server.stop();
            SoundSystem.reset();
        }
    }

    /** Whether both areas play their tile sound. */
    static boolean loaded() {
        return SoundSystem.areas.size() == 2 && SoundSystem.areas.stream()
                .allMatch(area -> area.scene != null && area.scene.tileCache[0] != null);
    }

    @Test
    void vorbisSoundDecodesToItsTone() throws Exception {
        byte[] ogg;   // 0.3 s of 660 Hz at half scale, mono, 22050 Hz, made by sox
        try (java.io.InputStream in = getClass().getResourceAsStream("tone.ogg")) {
            ogg = in.readAllBytes();
        }
        FileStore archive = new FileStore(false, false) {   // a sound's group holding file 1 only
            void requestBlock(int group, byte guard) { }  void retryBlock(int group) { }  void prefetchBlock(int group) { }
            void fetchBlock(int group) { }  void reloadBlock(int group) { }
        };
        // Group 1 has room for two children; only child 1 holds the Vorbis data, and slot 0 stays
        // null.
        archive.childCounts = new int[] {0, 2};
        archive.entries = new Object[2];
        archive.childData = new Object[][] {null, {null, SoundContent.vorbis(ogg)}};
        short[] samples = new ModelLoader(archive, null).tryLoadModel(1, 0).indices;
        // 0.3 s at 22050 Hz gives 6615 samples.
        assertEquals(22050 * 3 / 10, samples.length);
        int crossings = 0;
        int peak = 0;
        for (int i = 1; i < samples.length; i++) {
            crossings += (samples[i] < 0) != (samples[i - 1] < 0) ? 1 : 0;
            peak = Math.max(peak, Math.abs(samples[i]));
        }
        // A 660 Hz sine crosses zero twice per cycle, so 2 * 660 * 0.3 = 396 crossings, within 4.
        // Half scale of a 16-bit sample is 16384, within 1000.
        assertEquals(2 * 660 * 3 / 10, crossings, 4);
        assertEquals(16384, peak, 1000);
    }
}
