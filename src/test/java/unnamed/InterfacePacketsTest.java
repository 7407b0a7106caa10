/*
 * Drives the interface packets through their registered readers against a ClientState built from a
 * fake archive: setUp opens root 1 as the top interface and panel 2 in slot 1 of it. The tests
 * then set text, close the sub-interface, press the panel's button with and without server events
 * and under a modal cover, and route offer and player-variable packets. receive runs a payload
 * through its reader, and cycle mirrors the client's interface pass, so a press is only seen after
 * a cycle.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.Out;

/** Interfaces opened, set and clicked through the game server's packet readers (ServerPacket 60-74). */
class InterfacePacketsTest {

    static final int ROOT = 1;
    static final int PANEL = 2;
    /**
     * Component ids are group << 16 | index, so this is component 1 of root 1, the first slot at
     * (20, 30).
     */
    static final int SLOT = ROOT << 16 | 1;
    static final int COVER = 3;
    static final int SCRIPT = 900101;
    final StartTest.Recorder events = new StartTest.Recorder();
    ClientState state;

    /**
     * Encodes one component in InterfaceComponent.decode's opcode layout (1 type, 3 position, 4
     * size, 5 parent id), then copies each extra value in as one raw byte ahead of the terminating
     * 0.
     */
    static byte[] component(int type, int x, int y, int width, int height, int parent, int... more) {
        Buffer b = new Buffer(64);
        b.writeByte(1, 0); b.writeByte(type, 0);
        b.writeByte(3, 0); b.writeShort(x, 0); b.writeShort(y, 0);
        b.writeByte(4, 0); b.writeShort(width, 0); b.writeShort(height, 0);
        b.writeByte(5, 0); b.writeInt(parent, 0);
        for (int v : more) {
            b.writeByte(v, 0);
        }
        b.writeByte(0, 0);
        return InterfaceTest.bytes(b);
    }

    /** Root 1: a screen layer holding two slots at (20, 30), the second for cover 3 (a layer); panel 2: a layer, a text, and a button at (10, 10) whose press runs SCRIPT with 6, 40. */
    @BeforeEach
    void setUp() {
        FileStore archive = new FileStore(false, false) {
            // These block requests are given empty bodies so the archive does no fetching in the
            // test.
            void requestBlock(int group, byte guard) { }  void retryBlock(int group) { }  void prefetchBlock(int group) { }
            void fetchBlock(int group) { }  void reloadBlock(int group) { }
        };
        // Per-group child counts must agree with childData: groups 1 and 2 hold three components
        // each and group 3 holds one.
        archive.childCounts = new int[] {0, 3, 3, 1};
        archive.entries = new Object[4];
        archive.childData = new Object[4][];
        archive.childData[ROOT] = new Object[] {component(0, 0, 0, 765, 503, -1), component(0, 20, 30, 300, 200, ROOT << 16),
            component(0, 20, 30, 300, 200, ROOT << 16)};
        archive.childData[COVER] = new Object[] {component(0, 0, 0, 300, 200, -1)};
        archive.childData[PANEL] = new Object[] {component(0, 0, 0, 300, 200, -1), component(4, 5, 5, 100, 20, PANEL << 16),
            component(3, 10, 10, 50, 20, PANEL << 16, 39, 35, 8, 49, 3, 0, SCRIPT >> 24, SCRIPT >> 16 & 255, SCRIPT >> 8 & 255, SCRIPT & 255,
                    0, 0, 0, 0, 6, 0, 0, 0, 0, 40)};
        state = new ClientState(archive, null, null, null, null);
        InterfaceHolder.widgets = state;
        new client().setCallbacks(events);
        // Host stub whose every boolean method answers false, every int method 0, and everything
        // else null.
        InterfaceHost settings = (InterfaceHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {InterfaceHost.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
        MarkerLayer overlay = (MarkerLayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MarkerLayer.class},
                (proxy, method, args) -> null);
        client.instance.interfaces = new SceneRenderer(new SceneContext(new KeyBuffer(), new IntPairBuffer(), client.instance.bucket, null, -1), settings, overlay);
        client.canvas = new Canvas();
        client.canvas.setSize(765, 503);
        client.serverConnection = new ServerConnection();
        client.serverConnection.cipher = new KeyStream(new int[4]);
        // The top interface must be open before IF_OPENSUB can place panel 2 into its slot.
        receive(ServerPacket.IF_OPENTOP, new Out().u16(ROOT));
        receive(ServerPacket.IF_OPENSUB, new Out().i32(SLOT).u16(PANEL).u8(0));
    }

    /** Hands payload to its kind's reader as the packet loop does, and checks that it read it all. */
    static void receive(ServerPacket kind, Out payload) {
        byte[] bytes = payload.toArray();
        ByteBuffer buffer = new ByteBuffer(bytes.length);
        System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
        // The reader is looked up by id, as the packet loop does, rather than being called on kind
        // directly. The position check then fails for a reader that leaves bytes unread or reads
        // past the payload; IF_OPENSUB's i32, u16 and u8, for example, must consume exactly 7
        // bytes.
        ServerPacket.of(kind.id).read(buffer, bytes.length);
        assertEquals(bytes.length, BufferTest.position(buffer));
    }

    /** One cycle of the client's interface pass (client.doCycle). */
    void cycle() {
        // Layout uses the same 765 x 503 size as the canvas, so pointer coordinates land on the
        // same render positions.
        client.instance.interfaces.layoutWidget(state, 765, 503, 1, 0, client.entityLists, (byte) 0);
        SceneRenderer.processPendingEntries(client.instance.interfaces, client.entityLists, state, -2110440626);
        // The recorded press is cleared after each pass so the next cycle does not handle it
        // again.
        FocusHandler.lastButton = 0;
    }

    @Test
    void serverOpensSetsAndClosesASubInterface() {
        // Component 1 of the panel is its text component (type 4).
        receive(ServerPacket.IF_SETTEXT, new Out().i32(PANEL << 16 | 1).str("Welcome"));
        assertEquals(ROOT, state.seed * 1026226229);
        assertTrue(events.events.contains("WidgetLoaded"), events.events.toString());
        assertEquals("Welcome", state.getWidget(PANEL << 16 | 1, 0).text);
        // The open sub-interface is stored under its slot's id.
        assertEquals(PANEL, ((SubInterface) state.shortCache.get(SLOT)).id * -130465659);
        receive(ServerPacket.IF_CLOSESUB, new Out().i32(SLOT));
        assertTrue(events.events.contains("WidgetClosed"), events.events.toString());
        assertNull(state.shortCache.get(SLOT));
    }

    /** A press on the button runs its script; with op 1 turned on by the server it also sends the button's id. */
    @Test
    void pressRunsTheHandlerScriptAndSendsTheComponent() {
        Messages.clientSettings = new ClientSettings();
        // The script is a single 3212 instruction, which sets a device option from the button's
        // arguments (6 and 40). Its effect therefore shows up as scroll speed 40.
        ScriptTest.install(SCRIPT, 3212, "");
        cycle();
        FocusHandler mouse = new FocusHandler();
        // Button bounds: slot (20, 30) plus button (10, 10) gives x 30-79 and y 40-59, so (35, 45)
        // falls inside.
        mouse.mousePressed(new MouseEvent(client.canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 35, 45, 1, false, MouseEvent.BUTTON1));
        cycle();
        assertEquals(40, Messages.clientSettings.getScrollSpeed(0));
        // Without server events for op 1 the press only runs the script and sends nothing.
        assertTrue(client.serverConnection.queue.isEmpty());

        // Enables flag value 2 on the button for child range 65535 to 65535.
        receive(ServerPacket.IF_SETEVENTS, new Out().i32(PANEL << 16 | 2).u16(65535).u16(65535).i32(2));
        // The press has to be released and made again so that the second press counts as a new
        // one.
        mouse.mouseReleased(new MouseEvent(client.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 35, 45, 1, false, MouseEvent.BUTTON1));
        cycle();
        mouse.mousePressed(new MouseEvent(client.canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 35, 45, 1, false, MouseEvent.BUTTON1));
        cycle();
        PooledBuffer sent = client.serverConnection.queue.peekFirst();
        assertEquals(PacketType.INTERFACE, sent.owner);
        Buffer payload = new Buffer(sent.buffer.data);
        // The int that follows the opcode byte is the pressed component's id.
        payload.readUnsignedByte();   // the keyed opcode
        assertEquals(PANEL << 16 | 2, Buffer.readIntStaticChecked(payload, 0));
    }

    /** A modal layer opened above the button takes its press: the button's id is not sent. */
    @Test
    void pressUnderAModalLayerSendsNothing() {
        Messages.clientSettings = new ClientSettings();
        ScriptTest.install(SCRIPT, 3212, "");
        cycle();
        receive(ServerPacket.IF_SETEVENTS, new Out().i32(PANEL << 16 | 2).u16(65535).u16(65535).i32(2));
        // Cover 3 opens in root's second slot, which lies at the same (20, 30) with 300 x 200 size
        // and so covers the button.
        receive(ServerPacket.IF_OPENSUB, new Out().i32(ROOT << 16 | 2).u16(COVER).u8(0));
        new FocusHandler().mousePressed(new MouseEvent(client.canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 35, 45, 1, false, MouseEvent.BUTTON1));
        cycle();
        assertTrue(client.serverConnection.queue.isEmpty());
    }

    /** An offer reaches the host's Grand Exchange offers in its slot. */
    @Test
    void offerReachesTheHost() {
        // Slot 3 is followed by a byte left untested, then item 995, price 5, total 100, sold 30
        // and spent 150, in the order the assertion reads them back.
        receive(ServerPacket.GE_OFFER, new Out().u8(3).u8(2).u16(995).i32(5).i32(100).i32(30).i32(150));
        net.runelite.api.GrandExchangeOffer offer = client.instance.getGrandExchangeOffers()[3];
        assertEquals(List.of(995, 5, 100, 30, 150), List.of(offer.getItemId(), offer.getPrice(), offer.getTotalQuantity(), offer.getQuantitySold(), offer.getSpent()));
    }

    /** A player variable of option type 3 (the panel's Music button) sets the music volume that tracks play at, and saves it. */
    @Test
    void optionTypeThreeSetsTheMusicVolume() {
        Messages.clientSettings = new ClientSettings();
        // Sized so that variable id 50 fits.
        ComponentQueue.optionIds = new int[64];   // the player variables, as sized at the start
        VarpDefinition.cache.put(new VarpDefinition(new Buffer(new byte[] {5, 0, 3, 0})), 50);
        // Sets variable 50 to 1, which the definition registered above maps to the music volume.
        receive(ServerPacket.VARP_SMALL, new Out().u16(50).u8(1));
        assertEquals(192, MidiTrack.musicVolume(0));
        // Serializing and re-parsing the settings shows that the volume is kept in the saved form.
        assertEquals(192, new ClientSettings(new Buffer(Messages.clientSettings.serializeFull().data)).getZoom());
    }
}
