package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import server.ActorContent;
import server.NpcSync;
import server.Store;

/**
 * The user's actions in game, as the packets that the stand-in reads: a right press on an NPC
 * opens the menu built from what a frame's draw picked under the pointer (as the host reads and
 * changes it), a left press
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

        engine.setCallbacks(new StartTest.Recorder());
        new CanvasBufferProvider(765, 503, new Canvas(), true);   // the frame buffer
        Messages.clientSettings = new ClientSettings();
        client.hintArrow = new SettingsBlock();
        WorldView view = ActorUpdateTest.guardScene();
        FileStore models = new FileStore(false, false) {   // the model archive, the Guard's figure as group 1
            void requestBlock(int group, byte guard) { }  void retryBlock(int group) { }  void prefetchBlock(int group) { }
            void fetchBlock(int group) { }  void reloadBlock(int group) { }
        };
        Store store = new Store();
        ActorContent.addTo(store);
        models.childCounts = new int[] {0, 1};
        models.entries = new Object[2];
        models.childData = new Object[][] {null, {store.file(7, 9000)}};   // the stand-in's Guard model
        ModelArchives.models = models;
        NpcSync npcs = new NpcSync();
        npcs.add(7, 3202, 3197, ActorContent.GUARD);
        ActorUpdateTest.deliver(ServerPacket.NPC_INFO.id, npcs.write(3200, 3200));
        Npc npc = (Npc) view.npcs.get(7);
        // The camera follows the local player, who stands where the NPC does: the NPC is in the
        // middle of the 3D view, and the pointer there picks it as a frame draws.
        ClientPlayer local = client.localPlayer();
        local.x = npc.x;
        local.y = npc.y;
        int pointerX = GameView.VIEW_X + GameView.VIEW_WIDTH / 2;
        int pointerY = GameView.VIEW_Y + GameView.VIEW_HEIGHT / 2;
        FocusHandler.moveTo(pointerX, pointerY);
        GameView.cycle(engine);
        GameView.draw(new WidgetDrawer(null, null, null, null, new RenderSurface()));
        GameMenu.cycle(engine);
        // The host reads the menu (Cancel, the option) and keeps only the option.
        net.runelite.api.MenuEntry[] entries = engine.getMenuEntries();
        assertEquals(2, entries.length, "Cancel and the option of the NPC under the pointer");
        engine.setMenuEntries(new net.runelite.api.MenuEntry[] {entries[1]});
        assertEquals(1, client.menuState.count);

        press(engine, 2, pointerX, pointerY, 1000L);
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
        assertArrayEquals(bytes(12 + keys.nextValue((byte) 0), 0, pointerY, 7, 209 + 128, pointerX >> 8, pointerX, 0), sent.get(0));
        int row = GameMenu.y + GameMenu.HEADER_HEIGHT + 5;
        assertArrayEquals(bytes(12 + keys.nextValue((byte) 0), row >> 8, row, 0, 200 + 128, 0, GameMenu.x + 5, 0), sent.get(1));
        // The NPC's first option (ACTION_9): u16A slot, u8 high, u8A ctrl.
        assertArrayEquals(bytes(15 + keys.nextValue((byte) 0), 0, 7 + 128, 0, 128), sent.get(2));
        assertEquals(52, client.flagX * -1862606797);
        // Public chat: length, mode 0, colour 0, effect 2, the text's smart length and bytes.
        assertArrayEquals(bytes(1 + keys.nextValue((byte) 0), 6, 0, 0, 2, 2, 'h', 'i'), sent.get(3));
    }

    /**
     * A left press on the ground of the 3D view walks to the tile under the pointer, but not when the
     * interface pass found a layer that takes all clicks there (client.flush).
     */
    @Test
    void pressOnAnInterfaceWalksNowhere() {
        client engine = new client();
        client.serverConnection.cipher = new KeyStream(new int[] {1, 2, 3, 4});
        client.menuState = new MenuActions(false);
        client.flagX = 0;
        WorldView view = ActorUpdateTest.guardScene();
        view.scene.hoveredTileX = 40;
        view.scene.hoveredTileY = 41;
        FocusHandler.lastButton = -2036960203;
        FocusHandler.lastPressX = 100 * -1047316605;
        FocusHandler.lastPressY = 100 * 1550449303;
        engine.flush((short) 0);
        GameView.cycle(engine);
        assertEquals(0, client.flagX * -1862606797);
        GameView.cycle(engine);
        assertEquals(40, client.flagX * -1862606797);
        FocusHandler.lastButton = 0;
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
