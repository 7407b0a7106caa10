package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** An interface loaded from its archive by ClientState, opened with SceneRenderer.showInterface and laid out by layoutWidget. */
class InterfaceTest {

    static final int GROUP = 5;
    final List<InterfaceComponent> hovered = new ArrayList<>();
    final StartTest.Recorder events = new StartTest.Recorder();
    SceneRenderer renderer;
    ClientState state;
    InterfaceHost settings;

    static byte[] bytes(Buffer buffer) {
        return java.util.Arrays.copyOf(buffer.data, BufferTest.position(buffer));
    }

    /**
     * Interface 5 in InterfaceComponent.decode's layout: a layer at (10, 20), 200 x 100, holding a 50 x 20 box at (30, 40)
     * and the same box at (100, 40).
     */
    @BeforeEach
    void openInterface() {
        Buffer layer = new Buffer(64);
        layer.writeByte(1, 0); layer.writeByte(0, 0);                                   // type 0
        layer.writeByte(3, 0); layer.writeShort(10, 0); layer.writeShort(20, 0);         // x, y
        layer.writeByte(4, 0); layer.writeShort(200, 0); layer.writeShort(100, 0);      // width, height
        layer.writeByte(0, 0);
        Buffer box = new Buffer(64);
        box.writeByte(1, 0); box.writeByte(3, 0);                                       // type 3
        box.writeByte(3, 0); box.writeShort(30, 0); box.writeShort(40, 0);
        box.writeByte(4, 0); box.writeShort(50, 0); box.writeShort(20, 0);
        box.writeByte(5, 0); box.writeInt(GROUP << 16, 0);                              // in the layer
        box.writeByte(8, 0); box.writeInt(0xff0000, 0); box.writeByte(12, 0); box.writeByte(1, 0); // filled red
        box.writeByte(0, 0);
        FileStore archive = new FileStore(false, false) {   // the interface archive, group 5 already unpacked
            void requestBlock(int group, byte guard) { }  void retryBlock(int group) { }  void prefetchBlock(int group) { }
            void fetchBlock(int group) { }  void reloadBlock(int group) { }
        };
        byte[] second = bytes(box);
        second[4] = 100;                                                                // its x
        archive.childCounts = new int[] {0, 0, 0, 0, 0, 3};
        archive.entries = new Object[GROUP + 1];
        archive.childData = new Object[GROUP + 1][];
        archive.childData[GROUP] = new Object[] {bytes(layer), bytes(box), second};
        state = new ClientState(archive, null, null, null, null);
        new client().setCallbacks(events);
        settings = (InterfaceHost) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {InterfaceHost.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);
        MarkerLayer overlay = (MarkerLayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {MarkerLayer.class},
                (proxy, method, args) -> method.getName().equals("queueWidget") && hovered.add((InterfaceComponent) args[0]) ? null : null);
        renderer = new SceneRenderer(new SceneContext(new KeyBuffer(), new IntPairBuffer(), null, null, -1), settings, overlay);
        SceneRenderer.showInterface(renderer, GROUP, 765, 503, state, new EntityLists(), (byte) 0);
    }

    /** One frame of the client's interface pass (client.doCycle) with the pointer at (x, y); true when the box is hovered. */
    boolean frameHoversBox(int x, int y) {
        hovered.clear();
        FocusHandler.mouseX = x * -155490615;
        FocusHandler.mouseY = y * 186332859;
        renderer.layoutWidget(state, 765, 503, 1, 0, new EntityLists(), (byte) 0);
        return hovered.contains(state.interfaces[GROUP][1]);
    }

    @Test
    void openedInterfaceIsPlacedInsideItsLayer() {
        assertEquals(GROUP, state.seed * 1026226229);
        assertTrue(events.events.contains("WidgetLoaded"), events.events.toString());
        assertTrue(frameHoversBox(45, 65));
        InterfaceComponent layer = state.interfaces[GROUP][0];
        InterfaceComponent box = state.interfaces[GROUP][1];
        assertEquals(List.of(10, 20, 40, 60), List.of(layer.renderX, layer.renderY, box.renderX, box.renderY));
    }

    /** The client's interface draw (client.draw) fills the box's bounds; a hidden layer hides it. */
    @Test
    void drawingFillsTheBoxUnlessItsLayerIsHidden() {
        int[] pixels = new CanvasBufferProvider(765, 503, new java.awt.Canvas(), true).pixels;
        InterfaceHolder.widgets = state;
        WidgetDrawer drawer = new WidgetDrawer(state, settings, new ArchiveSprites(), null, new RenderSurface());
        drawer.drawInterfaceById(GROUP, 0, 0, 765, 503, 0, 0, state, 0, 1095278179);
        assertEquals(List.of(0xff0000, 0xff0000, 0, 0), List.of(pixels[60 * 765 + 40], pixels[79 * 765 + 89], pixels[60 * 765 + 90], pixels[59 * 765 + 40]));
        java.util.Arrays.fill(pixels, 0);
        state.interfaces[GROUP][0].hidden = true;
        drawer.drawInterfaceById(GROUP, 0, 0, 765, 503, 0, 0, state, 0, 1095278179);
        assertEquals(0, pixels[60 * 765 + 40]);
    }

    /** The box as a model component (type 6) whose model file is not loaded draws nothing and does not fail. */
    @Test
    void modelComponentWithoutItsModelDrawsNothing() {
        int[] pixels = new CanvasBufferProvider(765, 503, new java.awt.Canvas(), true).pixels;
        InterfaceHolder.widgets = state;
        state.interfaces[GROUP][1].type = 6 * -1014582309;
        new WidgetDrawer(state, settings, new ArchiveSprites(), new EntityFactory(), new RenderSurface()).drawInterfaceById(GROUP, 0, 0, 765, 503, 0, 0, state, 0, 1095278179);
        assertEquals(0, pixels[60 * 765 + 40]);
    }

    /**
     * The box made a text field as the archive's loader makes one (initPanel): a left press on it in
     * the client's interface pass (layoutWidget, then processPendingEntries, the client as overlay)
     * focuses it, so keys typed after the press reach it and keys typed before do not.
     */
    @Test
    void pressOnTextFieldTakesTypedKeys() {
        java.awt.Canvas canvas = new java.awt.Canvas();
        client.instance.addInputListeners(canvas);
        InterfaceComponent field = state.interfaces[GROUP][1];
        field.type = 12 * -1014582309;
        field.scripted = true;
        OrderComparator.initPanel(field, 629228661);
        Font font = new Font();   // nothing gives a field its font yet
        font.lineHeight = 12;
        InterfaceComponent.getTextField(field, (byte) 0).buffer.setStyle(font, (short) 5310);
        KeyBuffer.device.keyTyped(new java.awt.event.KeyEvent(canvas, java.awt.event.KeyEvent.KEY_TYPED, 0, 0, 0, 'x'));
        SceneRenderer interfaces = new SceneRenderer(new SceneContext(new KeyBuffer(), new IntPairBuffer(), null, null, -1), settings, client.instance);
        new FocusHandler().mousePressed(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
                java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 45, 65, 1, false, java.awt.event.MouseEvent.BUTTON1));
        EntityLists lists = new EntityLists();
        try {
            interfaces.layoutWidget(state, 765, 503, 1, 0, lists, (byte) 0);
            SceneRenderer.processPendingEntries(interfaces, lists, state, -2110440626);
        } finally {
            FocusHandler.lastButton = 0;
            FocusHandler.heldButton = 0;
        }
        for (char ch : "hi".toCharArray()) {
            KeyBuffer.device.keyTyped(new java.awt.event.KeyEvent(canvas, java.awt.event.KeyEvent.KEY_TYPED, 0, 0, 0, ch));
        }
        assertEquals("hi", InterfaceComponent.getTextField(field, (byte) 0).buffer.toText());
    }

    /**
     * The box made draggable in its layer and the second box a drop target, as the stand-in's slots are
     * (IF_SETEVENTS bits 17-19 and 21; op 39): pressed, moved onto the second box in steps, a frame of the
     * client's interface pass (client.doCycle) each, and released there, the box's drop goes to the server
     * as COMPONENT_DRAG with both ids.
     */
    @Test
    void dropOnAnotherBoxSendsComponentDrag() {
        java.awt.Canvas canvas = new java.awt.Canvas();
        InterfaceComponent box = state.interfaces[GROUP][1];
        InterfaceComponent target = state.interfaces[GROUP][2];
        for (InterfaceComponent widget : state.interfaces[GROUP]) {
            widget.scripted = true;   // walked while a component is dragged
        }
        state.objectCache.put(new WidgetFlags(-1, -1, 1 << 17 | 1 << 21), box.getId());   // as IF_SETEVENTS puts them
        state.objectCache.put(new WidgetFlags(-1, -1, 1 << 17 | 1 << 21), target.getId());
        client.serverConnection.cipher = new KeyStream(new int[] {5, 6, 7, 8});
        SceneRenderer interfaces = new SceneRenderer(new SceneContext(new KeyBuffer(), new IntPairBuffer(), null, null, -1), settings, client.instance);
        java.util.function.IntFunction<java.awt.event.MouseEvent> at = x -> new java.awt.event.MouseEvent(canvas, 0, 0,
                java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, 65, 1, false, java.awt.event.MouseEvent.BUTTON1);
        FocusHandler mouse = new FocusHandler();
        EntityLists lists = new EntityLists();
        try {
            client.serverConnection.queue.clear();
            mouse.mousePressed(at.apply(45));
            for (int x = 45; x <= 135; x += 10) {   // a frame a step, from the box onto the second one (x 110-159)
                mouse.mouseDragged(at.apply(x));
                if (x == 135) {
                    mouse.mouseReleased(at.apply(x));
                }
                interfaces.layoutWidget(state, 765, 503, 1, 0, lists, (byte) 0);
                interfaces.updateUnitOverlay(state, (byte) 8);
                SceneRenderer.processPendingEntries(interfaces, lists, state, -2110440626);
                FocusHandler.lastButton = 0;
            }
            assertEquals(1, client.serverConnection.queue.size());
            java.nio.ByteBuffer packet = java.nio.ByteBuffer.wrap(client.serverConnection.queue.peekFirst().buffer.data);
            int opcode = (byte) (21 + new KeyStream(new int[] {5, 6, 7, 8}).nextValue((byte) 0));
            assertEquals(List.of(opcode, box.getId(), target.getId()), List.of((int) packet.get(), packet.getInt(), packet.getInt()));
        } finally {
            FocusHandler.lastButton = 0;
            FocusHandler.heldButton = 0;
            client.serverConnection.queue.clear();
        }
    }

    @Test
    void rightAndBottomEdgesAreOutside() {
        assertTrue(frameHoversBox(89, 79));
        assertFalse(frameHoversBox(90, 70));
        assertFalse(frameHoversBox(60, 80));
    }
}
