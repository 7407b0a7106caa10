package unnamed;

/**
 * The menu in game. Each cycle it is built anew in client.menuState from what is under the
 * pointer (Cancel, then the NPCs that the last scene draw picked; the interfaces add their
 * components' entries after it); the entry added last is on top and is what a left click runs.
 * A right click opens the whole menu at the pointer; a left click on one of its rows runs that
 * entry, and any press closes it (and goes to nothing else). Every press also sends MOUSE_CLICK, and an entry that acts on
 * the scene leaves the click crosshair (client.clickMarker) where it was pressed.
 */
public class GameMenu {
    /** Opcode of the entry that only closes the menu. */
    static final int CANCEL = 1006;
    /** Added to an option's opcode to rank it below the others (ComponentQueue.addMenuActions). */
    static final int LOW_PRIORITY = 2000;
    /** Height of a row and of the header, in pixels. */
    static final int ROW_HEIGHT = 15;
    static final int HEADER_HEIGHT = 19;
    /** How long the crosshair shows, in its own units; it advances 20 a cycle. */
    static final int CROSSHAIR_TIME = 400;

    /** The open menu's box. */
    static int x;
    static int y;
    static int width;
    static int height;

    /** One cycle in game: sends the press, runs or opens the menu, and builds the next one. */
    static void cycle(client engine) {
        int button = FocusHandler.lastButton * -2020590051;
        if (button != 0) {
            GameRenderer.sendCameraUpdate(engine);
        }
        if (client.clickMarkerTime < CROSSHAIR_TIME) {
            client.clickMarkerTime += 20;
        }
        MenuActions menu = client.menuState;
        int pressX = FocusHandler.lastPressX * 1071058731;
        int pressY = FocusHandler.lastPressY * 500507943;
        if (client.menuOpen) {
            int mouseX = FocusHandler.mouseX * 1924109177;
            int mouseY = FocusHandler.mouseY * 378379891;
            if (button != 0) {
                int row = rowAt(pressX, pressY);
                if (button == 1 && row >= 0) {
                    run(menu, menu.count - 1 - row, pressX, pressY);
                }
                client.menuOpen = false;
                // The press was the menu's: nothing under it takes it.
                FocusHandler.lastButton = 0;
            } else if (mouseX < x - 10 || mouseX > x + width + 10 || mouseY < y - 10 || mouseY > y + height + 10) {
                client.menuOpen = false;
            }
            // What the menu covered is drawn again.
            engine.focusPending |= !client.menuOpen;
            return;
        }
        if (button == 1 && menu.count > 0) {
            run(menu, menu.count - 1, pressX, pressY);
        } else if (button == 2 && menu.count > 0) {
            open(menu, pressX, pressY);
            return;
        }
        build(menu);
    }

    /** Empties the menu but for Cancel. */
    static void reset(MenuActions menu) {
        menu.count = 0;
        Box3D.sendRequest("Cancel", "", CANCEL, 0, 0, 0, 0, false, -1, 1907375409);
    }

    /** Starts the menu over: Cancel, then the NPC options of what the pointer is over. */
    static void build(MenuActions menu) {
        reset(menu);
        WorldView view = GameState.topLevelView;
        if (view == null) {
            return;
        }
        ClientPlayer self = client.localPlayer();
        int level = self == null ? 0 : self.getCombatLevel();
        long previous = 0L;
        for (int i = 0; i < FocusHandler.pickCount; i++) {
            long tag = FocusHandler.pickIds[i];
            if (tag == previous || !TagUtil.isInteractive(tag) || TagUtil.getObjectType(tag) != 1) {
                continue;
            }
            previous = tag;
            int slot = (int) (tag >>> 20);
            Object found = view.npcs.get(slot);
            if (!(found instanceof Npc)) {
                continue;
            }
            Npc npc = (Npc) found;
            NpcDefinition definition = npc.resolvedDefinition();
            if (definition == null || !definition.active) {
                continue;
            }
            String target = "<col=ffff00>" + definition.name;
            int tileX = npc.x * -1531135713 >> 7;
            int tileY = npc.y * -1769018723 >> 7;
            ComponentQueue.addMenuActions(0, definition, level, false, npc, target, slot, tileX, tileY, -1, 0);
        }
    }

    /** Opens the menu with its top row at the pointer, kept inside the canvas. */
    static void open(MenuActions menu, int pointerX, int pointerY) {
        Font font = ImageHolder.sharedFont;
        int widest = font == null ? 100 : font.stringWidth("Choose an option");
        for (int i = 0; i < menu.count; i++) {
            if (font != null) {
                widest = Math.max(widest, font.stringWidth(label(menu, i)));
            }
        }
        width = widest + 8;
        height = menu.count * ROW_HEIGHT + HEADER_HEIGHT + 2;
        int canvasWidth = GameCanvas.width * -2046872825;
        int canvasHeight = GameCanvas.height * 926144533;
        x = Math.max(0, Math.min(pointerX - width / 2, canvasWidth - width));
        y = Math.max(0, Math.min(pointerY, canvasHeight - height));
        client.menuOpen = true;
    }

    /** The row (0 the top one) under x, y of the open menu, or -1. */
    static int rowAt(int pointerX, int pointerY) {
        if (pointerX < x || pointerX >= x + width) {
            return -1;
        }
        int row = (pointerY - y - HEADER_HEIGHT) / ROW_HEIGHT;
        if (pointerY < y + HEADER_HEIGHT || row >= client.menuState.count) {
            return -1;
        }
        return row;
    }

    /** An entry's text: its option, then its target. */
    static String label(MenuActions menu, int index) {
        String target = menu.targets[index];
        return target == null || target.isEmpty() ? menu.options[index] : menu.options[index] + " " + target;
    }

    /**
     * Runs entry index: an NPC option sends its packet (PackedState.handleServerUpdate, with the
     * press as the crosshair's place); Cancel and the kinds that have no sender here only close.
     */
    static void run(MenuActions menu, int index, int pressX, int pressY) {
        int opcode = menu.opcodes[index];
        if (opcode >= LOW_PRIORITY) {
            opcode -= LOW_PRIORITY;
        }
        WorldView view = GameState.topLevelView;
        if (opcode >= 9 && opcode <= 13 && view != null) {
            PackedState.handleServerUpdate(view.npcs, menu.args1[index], menu.args2[index], opcode, menu.args0[index], pressX, pressY, (byte) 5);
        }
    }

    /** Draws the open menu, or else the text of what a left click does, and the crosshair. */
    static void draw() {
        Font font = ImageHolder.sharedFont;
        if (font == null) {
            return;
        }
        MenuActions menu = client.menuState;
        if (client.menuOpen) {
            Drawing2D.fillRect(x, y, width, height, 0x5d5447);
            Drawing2D.fillRect(x + 1, y + 1, width - 2, height - 2, 0);
            font.drawLeft("Choose an option", x + 3, y + 14, 0x5d5447, -1, null);
            int hovered = rowAt(FocusHandler.mouseX * 1924109177, FocusHandler.mouseY * 378379891);
            for (int row = 0; row < menu.count; row++) {
                int colour = row == hovered ? 0xffff00 : 0xffffff;
                font.drawLeft(label(menu, menu.count - 1 - row), x + 3, y + HEADER_HEIGHT + row * ROW_HEIGHT + 12, colour, 0, null);
            }
        } else if (menu.count > 1) {
            font.drawLeft(label(menu, menu.count - 1), 4, 15, 0xffffff, 0, null);
        }
        int marker = client.clickMarker * -632880107;
        if (marker != 0 && client.clickMarkerTime < CROSSHAIR_TIME) {
            int cx = client.clickX * -2042108887;
            int cy = client.clickY * 101985707;
            int colour = marker == 2 ? 0xff0000 : 0xffff00;
            int size = 6 - client.clickMarkerTime / 100;
            Drawing2D.drawLine(cx - size, cy - size, cx + size, cy + size, colour);
            Drawing2D.drawLine(cx - size, cy + size, cx + size, cy - size, colour);
        }
    }
}
