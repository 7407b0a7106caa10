/*
 * Checks ClientSettings persistence. Setters fill a settings object, serialize writes it to a
 * buffer, and the constructor that takes a Buffer reads it back with equal values. A hand-made
 * file marked with a newer version must leave every checked value at its default. hostEvents
 * installs a recording callback on a fresh client, so events that settings changes send to the
 * host, such as VolumeChanged, are captured.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The settings file: what serialize writes, the reading constructor gives back; a newer version keeps the defaults. */
class ClientSettingsTest {

    /**
     * FriendsTest also uses this setup for its event checks.
     */
    static StartTest.Recorder hostEvents() {
        client game = new client();
        StartTest.Recorder recorder = new StartTest.Recorder();
        game.setCallbacks(recorder);
        return recorder;
    }

    @Test
    void readsBackWhatItWrites() {
        StartTest.Recorder events = hostEvents();
        ClientSettings settings = new ClientSettings();
        settings.setLayout(2);
        // The music volume is a double, so it is compared with a 1e-9 tolerance after reading.
        settings.setMusicVolume(0.55);
        settings.setRememberedUsernameInternal("someone", 0);
        settings.setHideUsername(true, 0);
        settings.setAreaVolumeInternal(40, 0);
        settings.setSoundEffectVolumeInternal(70, 0);

        Buffer file = settings.serialize((byte) 1);
        // serialize leaves the position at the end of what it wrote, so it is reset to 0 for the
        // reader to start at the version byte.
        file.position = 0;
        ClientSettings read = new ClientSettings(file);

        assertEquals(2, read.getLayout());
        assertEquals(0.55, read.getMusicVolumeRaw(), 1e-9);
        assertEquals("someone", read.getRememberedUsername());
        assertTrue(read.getHideUsername());
        assertEquals(40, read.getAreaSoundEffectVolume());
        assertEquals(70, read.getSoundEffectVolume());
        // The event list is printed if VolumeChanged is missing.
        assertTrue(events.events.contains("VolumeChanged"), events.events.toString());
    }

    @Test
    void newerVersionKeepsDefaults() {
        hostEvents();
        ClientSettings defaults = new ClientSettings();
        Buffer file = new Buffer(8);
        // Byte 0 is the version; the test's name shows that 13 is treated as too new to read.
        file.data[0] = 13;
        file.data[1] = 1;
        ClientSettings read = new ClientSettings(file);
        // The remembered username stays null, as in a fresh object, because the file's contents
        // are not applied.
        assertNull(read.getRememberedUsername());
        assertEquals(defaults.getMusicVolumeRaw(), read.getMusicVolumeRaw(), 1e-9);
        assertEquals(defaults.getSoundEffectVolume(), read.getSoundEffectVolume());
        assertEquals(defaults.getAreaSoundEffectVolume(), read.getAreaSoundEffectVolume());
    }
}
