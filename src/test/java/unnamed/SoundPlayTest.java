package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.Out;
import server.SoundContent;

/** A sound effect sent by the server plays through the packet reader, the sound queue and the mixer. */
class SoundPlayTest {

    /** Peak of what the client's mixer outputs after the packet and cycles engine cycles. */
    static int playedPeak(int effectsVolume, int cycles) {
        ClientSettings settings = new ClientSettings();
        settings.setSoundEffectVolumeInternal(effectsVolume, 0);
        Messages.clientSettings = settings;
        GroupEffects.refresh(0);   // as the start hands the settings' volumes to the sound system
        FileStore archive = new FileStore(false, false) {   // the sound-effects archive, group 1 unpacked
            void requestBlock(int group, byte guard) { }  void retryBlock(int group) { }  void prefetchBlock(int group) { }
            void fetchBlock(int group) { }  void reloadBlock(int group) { }
        };
        archive.childCounts = new int[] {0, 1};
        archive.entries = new Object[2];
        archive.childData = new Object[2][];
        archive.childData[1] = new Object[] {SoundContent.effect(880, 400, false)};
        SoundSystem.loader = new ModelLoader(archive, null);

        byte[] payload = new Out().u16(1).u8(0).u16(2).toArray();   // effect 1, no repeat, 2 cycles' delay
        ByteBuffer buffer = new ByteBuffer(payload.length);
        System.arraycopy(payload, 0, buffer.data, 0, payload.length);
        ServerPacket.of(90).reader.read(buffer, payload.length);

        for (int i = 0; i < cycles; i++) {
            SoundSystem.cycle();
        }
        int[] out = new int[LayoutCounter.SAMPLE_RATE / 10];
        SoundSystem.mixer.mix(out, 0, out.length);
        for (SoundSystem.Effect effect : SoundSystem.effects) {
            if (effect.node != null) {
                SoundSystem.mixer.release(effect.node);
            }
        }
        SoundSystem.effects.clear();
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
}
