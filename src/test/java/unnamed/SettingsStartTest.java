/*
 * Starts the client once in a temporary home, changes settings both directly on ClientSettings and
 * through the host preferences interface, then shuts it down. A second client then starts in the
 * same home, and its settings are checked value by value. The second start must build a new
 * ClientSettings object, so each check reads a value saved by the first run, not the first run's
 * object.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Settings changed in one run of the client are read back and in force when it starts again. */
class SettingsStartTest {

    @TempDir
    Path home;

    /**
     * Both starts share this setup: the recorder and a fresh canvas are installed before setUp, so
     * events posted during the start are recorded.
     */
    static client start(StartTest.Recorder events) {
        client game = new client();
        game.setCallbacks(events);
        FocusTarget.canvas = new Canvas();
        game.setUp();
        return game;
    }

    @Test
    void settingsKeptAcrossStarts() {
        // Cache and home point at the same temporary directory in both runs, so the second start
        // reads what the first one saved.
        System.setProperty("client.cache.dir", home.toString());
        System.setProperty("client.home", home.toString());
        System.setProperty("client.config.url", "http://localhost:9/config");
        // Cleared before each start, so the username checked later can only come from the saved
        // settings.
        Settings.username = "";
        client first = start(new StartTest.Recorder());
        ClientSettings settings = Messages.clientSettings;
        ClientSettings.setZoomStatic(settings, 64, 0);
        settings.setAreaVolumeInternal(32, 0);
        settings.setScrollSpeedInternal(7, -974245842);
        settings.setLayout(3);
        // The host's changes mark nothing; the client writes all settings when it stops.
        first.getPreferences().setSoundEffectVolume(40);
        first.getPreferences().setRememberedUsername("someone");
        first.shutDown();

        Settings.username = "";
        StartTest.Recorder events = new StartTest.Recorder();
        client second = start(events);
        try {
            // Cast back from the host interface to reach getters that the interface lacks.
            ClientSettings read = (ClientSettings) second.getPreferences();
            assertTrue(read != settings);
            assertEquals(64, read.getZoom());
            assertEquals(32, read.getAreaSoundEffectVolume());
            assertEquals(40, read.getSoundEffectVolume());
            assertEquals(3, read.getLayout());
            assertEquals("someone", Settings.username);
            // The read zoom, effects volume and scroll speed also reach Mode.handlerCache and the
            // mouse wheel, so the start applies the settings as well as loading them.
            assertEquals(64, Mode.handlerCache.getStatus((byte) 0));
            assertEquals(40, Mode.handlerCache.indexFor(0));
            assertEquals(7, second.wheel.scrollSpeed);
            assertTrue(events.events.contains("VolumeChanged"), events.events.toString());
        } finally {
            second.shutDown();
            // Only the config URL is cleared here; the directory properties stay set for later
            // tests in the same JVM.
            System.clearProperty("client.config.url");
        }
    }
}
