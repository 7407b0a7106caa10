package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A script's device option 1 is the login's "remember the name"; the design starts from the local player's look. */
class RememberAndDesignTest {

    @Test
    void deviceOptionOneSetByAScriptIsTheRememberedLogin() {
        ClientSettingsTest.hostEvents();
        Messages.clientSettings = new ClientSettings();
        ScriptTest.install(900201,
                0, "1", 0, "1", 3212, "",    // 0-2: device option 1 := 1
                0, "1", 3210, "",            // 3-4: push device option 1
                0, "1", 6, "8",              // 5-6: when it is 1, end
                9999, "");                   // 7: else stop on an unknown opcode
        ScriptTest.run(900201);
        assertTrue(Messages.clientSettings.isRememberLogin());
    }

    @Test
    void designStartsFromACopyOfTheLocalPlayersLook() {
        client.localPlayerIndex = 7 * 736562871;
        ClientPlayer player = PlayerUpdateTest.update(PlayerUpdateTest.appearance("Me", 3, 5));
        assertEquals(5, client.composition.colors[1]);
        client.composition.cycleColour(1, true, 0);
        assertEquals(5, player.appearance.colors[1]);
    }
}
