package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The script engine: Dispatcher runs a decoded script's core instructions and hands the rest to the opcode groups. */
class ScriptTest {

    /** Encodes instructions (opcode, operand pairs) in ScriptContext.decode's layout and caches the script under id. */
    static void install(int id, Object... code) {
        Buffer file = new Buffer(512);
        file.writeShort(code.length / 2, 0);
        for (int i = 0; i < code.length; i += 2) {
            file.writeShort((Integer) code[i], 0);
            file.writeString((String) code[i + 1], -845418528);
        }
        ScriptContext.cache.put(ScriptContext.decode(file.data, 0), id);
    }

    static void run(Object... args) {
        DrawCommand event = new DrawCommand();
        event.args = args;
        Dispatcher.dispatch(event, (short) 1024);
    }

    static int intDepth() {
        return ScriptStack.intStackSize * -942895993;
    }

    @Test
    void branchesAndSetsAnOptionThroughItsHandler() {
        ClientSettingsTest.hostEvents();
        Messages.clientSettings = new ClientSettings();
        int before = intDepth();
        install(900001,
                7, "3",      // 0: pop 5 and 3; 3 < 5, so on to 3
                0, "10",     // 1: (skipped)
                4, "4",      // 2: (skipped)
                0, "40",     // 3: push 40
                3212, "",    // 4: device option 6 (scroll speed) := 40
                0, "6",      // 5
                3214, "",    // 6: push device option 6
                0, "40",     // 7
                6, "10",     // 8: equal, so on to 10
                8, "",       // 9: (skipped)
                0, "6",      // 10
                0, "77",     // 11
                3212, "");   // 12: scroll speed := 77; the script ends past its last instruction
        run(900001, 6, 3, 5);
        assertEquals(77, Messages.clientSettings.getScrollSpeed(0));
        assertEquals(before, intDepth());
        assertEquals(0, ScriptStack.scriptDepth);
    }

    @Test
    void deviceOptionTwoIsTheMuteFlagThatItsGetterReads() {
        ClientSettingsTest.hostEvents();
        Messages.clientSettings = new ClientSettings();
        install(900003, 0, "2", 0, "1", 3212, "");
        run(900003);
        assertTrue(Messages.clientSettings.isMuted(0));
        assertTrue(!ClientSettings.isMuteEffectsStatic(Messages.clientSettings, 0));
    }

    @Test
    void unknownOpcodeStopsTheScriptAndRestoresTheStacks() {
        ClientSettingsTest.hostEvents();
        Messages.clientSettings = new ClientSettings();
        int before = intDepth();
        install(900002, 0, "6", 0, "12", 9999, "", 3212, "");
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> run(900002));
        assertTrue(e.getMessage().contains("opcode 9999"), e.getMessage());
        assertEquals(before, intDepth());
        assertEquals(0, ScriptStack.scriptDepth);
        assertTrue(Messages.clientSettings.getScrollSpeed(0) != 12);
    }
}
