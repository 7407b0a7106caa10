package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The user's actions in game, as the packets that the stand-in reads: a right press on an NPC
 * opens the menu built from the scene's pick (as the host reads and changes it), a left press
 * on its option sends the option's packet (each press also MOUSE_CLICK), and a typed line goes out
 * as public chat on Enter.
 */
class InputTest {

    @Test
    void menuOptionAndChatLineBecomeTheirPackets() {
        client engine = new client();
        int[] seed = {11, 22, 33, 44};
        client.serverConnection.cipher = new KeyStream(seed);
        KeyStream keys = new KeyStream(seed);
        GameCanvas.setSize(765, 503);
        client.menuState = new MenuActions(false);

        WorldView view = new WorldView(0, 104, 104, 4, RenderModes.NORMAL);
        GameState.topLevelView = view;
        CacheEntry npc = new CacheEntry(7);
        npc.definition = new NpcDefinition(new Buffer(new byte[] {12, 'B', 'o', 'b', 0, 14, 0, 'T', 'a', 'l', 'k', 0, 0}));
        npc.x = (40 << 7 | 64) * 1850180319;
        npc.y = (41 << 7 | 64) * 1930357685;
        view.npcs.put(npc, 7);
        FocusHandler.pickIds[0] = Bounds3.calculateTag(0, 0, 0, 1, true, 7, 0, (byte) 0);
        FocusHandler.pickCount = 1;
        GameMenu.build(client.menuState);
        // The host reads the menu (Cancel, the option) and keeps only the option.
        engine.setMenuEntries(new net.runelite.api.MenuEntry[] {engine.getMenuEntries()[1]});
        assertEquals(1, client.menuState.count);

        press(engine, 2, 300, 200, 1000L);
        press(engine, 1, GameMenu.x + 5, GameMenu.y + GameMenu.HEADER_HEIGHT + 5, 1100L);

        for (char c : "effect2:hi".toCharArray()) {
            client.keyBuffer.matchesCharFlag(c, (byte) 0);
        }
        client.keyBuffer.isPairMatch(84, 0);
        client.keyBuffer.resetState();
        ChatInput.cycle(client.keyBuffer);

        List<byte[]> sent = new ArrayList<>();
        for (PooledBuffer packet : client.serverConnection.queue) {
            sent.add(java.util.Arrays.copyOf(packet.buffer.data, packet.buffer.position * 769523041));
        }
        assertEquals(4, sent.size());
        // MOUSE_CLICK: s16 y, u16A (ms since the last press << 1 | right), s16 x, u8 0.
        assertArrayEquals(bytes(12 + keys.nextValue((byte) 0), 0, 200, 7, 209 + 128, 1, 44, 0), sent.get(0));
        int row = GameMenu.y + GameMenu.HEADER_HEIGHT + 5;
        assertArrayEquals(bytes(12 + keys.nextValue((byte) 0), row >> 8, row, 0, 200 + 128, 0, GameMenu.x + 5, 0), sent.get(1));
        // The NPC's first option (ACTION_9): u16A slot, u8 high, u8A ctrl.
        assertArrayEquals(bytes(15 + keys.nextValue((byte) 0), 0, 7 + 128, 0, 128), sent.get(2));
        assertEquals(40, client.flagX * -1862606797);
        // Public chat: length, mode 0, colour 0, effect 2, the text's smart length and bytes.
        assertArrayEquals(bytes(1 + keys.nextValue((byte) 0), 6, 0, 0, 2, 2, 'h', 'i'), sent.get(3));
    }

    /** One cycle in game with a press of button at x, y, made at time ms. */
    static void press(client engine, int button, int x, int y, long time) {
        FocusHandler.lastButton = button * -2036960203;
        FocusHandler.lastPressX = x * -1047316605;
        FocusHandler.lastPressY = y * 1550449303;
        FocusHandler.lastPressTime = time * 4276428897307657625L;
        GameMenu.cycle(engine);
        FocusHandler.lastButton = 0;
    }

    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }
}
