// Stand-in for the game's update and login server: the interfaces, their scripts and variables.
package server;

/**
 * Interface definitions (unnamed.InterfaceComponent.decode's layout, one group per interface, one file per
 * component), client scripts (unnamed.ScriptContext.decode's layout, one group of one file per
 * script, in the interfaces archive as the client looks them up) and the definitions of the
 * variables that they use (config groups 14, 16 and 19), and the scroll bar's arrows. The root interface holds two slots; the
 * panel opened in the first shows a title, a button, a design button, a text field, four
 * inventory slots, a scrolling list, a music button and a remember-me button; the design interface
 * opens in the second.
 */
final class InterfaceContent {
    static final int CONFIGS = 2;
    static final int INTERFACES = 3;
    static final int VARBITS = 14;
    static final int VARPS = 16;
    static final int VARCS = 19;

    /** The font of the texts: the plain font (client.FONT_PLAIN, served by FontContent). */
    static final int FONT = 301;

    static final int ROOT = 100;
    static final int PANEL_SLOT = 1;
    static final int DESIGN_SLOT = 2;
    /** A full-screen slot that the world map's frame opens in (WorldMapPart). */
    static final int WORLD_MAP_SLOT = 3;

    static final int PANEL = 101;
    static final int TITLE = 2;
    static final int BUTTON = 3;
    static final int DESIGN_BUTTON = 5;
    static final int FIELD = 8;
    static final int FIRST_SLOT = 9;
    static final int SLOTS = 4;

    /** The music button (its press sets player variable MUSIC_VARP) and the remember-me button. */
    static final int MUSIC_BUTTON = FIRST_SLOT + SLOTS + 6;
    static final int MUSIC_LABEL = MUSIC_BUTTON + 1;
    static final int REMEMBER_BUTTON = MUSIC_BUTTON + 2;

    /**
     * The player variable of the music volume: option type 3 (EntryTable.applyConfigOption), whose
     * values 0 to 4 set the volume 255, 192, 128, 64 or 0 (off).
     */
    static final int MUSIC_VARP = 3;

    static final int DESIGN = 102;

    /** The sprite archive, and the group of the scroll bar's arrows (named as the client looks them up). */
    static final int SPRITES = 8;
    static final int SCROLLBAR = 330;

    /** Scripts: the button's handler, the panel's load handler, the one that the server runs. */
    static final int BUTTON_SCRIPT = 200;
    static final int LOAD_SCRIPT = 201;
    static final int SERVER_SCRIPT = 202;
    /** The remember-me button's: device option 1 (remember the login name) := 1. */
    static final int REMEMBER_SCRIPT = 203;

    /** The item container that the panel's slots show. */
    static final int INVENTORY = 93;

    private InterfaceContent() {
    }

    static void addTo(Store store) {
        // Layers are scripted (39) down to the dragged slots: the walk passes no other layer while
        // a component is dragged.
        // The panel's and the design's slots lie below the 3D view's centre, where the local player
        // stands, right of the chat box's start and left of the social buttons.
        store.put(INTERFACES, ROOT, "", new byte[][] {
            new Component(0).at(0, 0, 765, 503).op(39).bytes(),
            new Component(0).at(236, 203, 320, 300).in(ROOT, 0).op(39).bytes(),
            new Component(0).at(236, 203, 320, 200).in(ROOT, 0).op(39).bytes(),
            new Component(0).at(0, 0, 765, 503).in(ROOT, 0).op(39).bytes(),
        });
        byte[][] panel = new byte[REMEMBER_BUTTON + 2][];
        panel[0] = new Component(0).at(0, 0, 320, 300).op(39).handler(6, LOAD_SCRIPT).bytes();
        panel[1] = new Component(3).at(0, 0, 320, 300).in(PANEL, 0).colour(0x3e3529).filled().bytes();
        panel[TITLE] = text("", 10, 6, 300, 20, 0xffff00, 0);
        // Components that take presses are drawn and walked as the scripts' components are (39).
        panel[BUTTON] = new Component(3).at(10, 36, 100, 24).in(PANEL, 0).colour(0x5a4a32).filled().op(39).flags(8)
                .handler(9, BUTTON_SCRIPT, 1).bytes();
        panel[4] = text("Click me", 10, 36, 100, 24, 0xffffff, 1);
        panel[DESIGN_BUTTON] = new Component(3).at(120, 36, 100, 24).in(PANEL, 0).colour(0x5a4a32).filled().op(39).bytes();
        panel[6] = text("Design", 120, 36, 100, 24, 0xffffff, 1);
        panel[7] = new Component(3).at(10, 70, 300, 24).in(PANEL, 0).colour(0x000000).filled().bytes();
        panel[FIELD] = new Component(12).at(14, 74, 292, 18).in(PANEL, 0).colour(0xffffff).font().op(39)
                .op(71).i32(0x808080).i32(0x0000ff).i32(0xffffff).bytes();
        for (int i = 0; i < SLOTS; i++) {
            panel[FIRST_SLOT + i] = new Component(5).at(10 + i * 44, 104, 36, 32).in(PANEL, 0).op(39).bytes();
        }
        int list = FIRST_SLOT + SLOTS;
        panel[list] = new Component(0).at(10, 150, 280, 60).in(PANEL, 0).op(7).u16(150).bytes();
        for (int i = 0; i < 5; i++) {
            panel[list + 1 + i] = new Component(4).at(4, i * 30, 260, 20).in(PANEL, list).colour(0xc0c0c0).font()
                    .op(25).str("Line " + (i + 1)).str("").bytes();
        }
        panel[MUSIC_BUTTON] = new Component(3).at(10, 222, 100, 24).in(PANEL, 0).colour(0x5a4a32).filled().op(39).bytes();
        panel[MUSIC_LABEL] = text("Music", 10, 222, 100, 24, 0xffffff, 1);
        panel[REMEMBER_BUTTON] = new Component(3).at(120, 222, 100, 24).in(PANEL, 0).colour(0x5a4a32).filled().op(39).flags(8)
                .handler(9, REMEMBER_SCRIPT).bytes();
        panel[REMEMBER_BUTTON + 1] = text("Remember me", 120, 222, 100, 24, 0xffffff, 1);
        store.put(INTERFACES, PANEL, "", panel);

        String[] labels = {"Hair <", "Hair >", "Colour <", "Colour >", "Male", "Female", "Confirm"};
        int[] codes = {300, 301, 314, 315, 324, 325, 326};
        byte[][] design = new byte[3 + labels.length * 2][];
        design[0] = new Component(0).at(0, 0, 320, 200).bytes();
        design[1] = new Component(3).at(0, 0, 320, 200).in(DESIGN, 0).colour(0x29353e).filled().bytes();
        design[2] = new Component(4).at(10, 6, 300, 20).in(DESIGN, 0).colour(0xffff00).font().op(25).str("Character design").str("").bytes();
        for (int i = 0; i < labels.length; i++) {
            int x = 10 + i % 2 * 150;
            int y = 36 + i / 2 * 36;
            design[3 + i * 2] = new Component(3).at(x, y, 140, 28).in(DESIGN, 0).colour(0x324a5a).filled()
                    .op(39).op(2).u16(codes[i]).bytes();
            design[4 + i * 2] = new Component(4).at(x, y, 140, 28).in(DESIGN, 0).colour(0xffffff).font()
                    .op(25).str(labels[i]).str("").op(26).u8(0).u8(1).u8(1).bytes();
        }
        store.put(INTERFACES, DESIGN, "", design);

        // The button stores its argument in client variable 0, which is saved.
        store.put(INTERFACES, BUTTON_SCRIPT, "", new byte[][] {script(10, "0")});
        // On load: when client variable 0 holds 1 (a button press, kept from an earlier run), 2 := 1.
        store.put(INTERFACES, LOAD_SCRIPT, "", new byte[][] {script(9, "0", 0, "1", 6, "4", 8, "", 0, "1", 10, "2")});
        // Run by the server with one int: client variable 3 := it.
        store.put(INTERFACES, SERVER_SCRIPT, "", new byte[][] {script(10, "3")});
        // Device option 1 := 1 (op 3212 pops the value, then the option).
        store.put(INTERFACES, REMEMBER_SCRIPT, "", new byte[][] {script(0, "1", 0, "1", 3212, "")});

        store.put(SPRITES, SCROLLBAR, "scrollbar", new byte[][] {arrow(true), arrow(false)}, new String[] {"0", "1"});

        store.put(CONFIGS, VARBITS, "", new byte[][] {new Out().u8(1).u16(3).u8(0).u8(3).u8(0).toArray()});
        // Player variable 3 is the music volume's (opcode 5: u16 option type 3).
        store.put(CONFIGS, VARPS, "", new byte[][] {{0}, {0}, {0}, {5, 0, 3, 0}});
        store.put(CONFIGS, VARCS, "", new byte[][] {{2, 0}, {0}, {0}, {0}});
    }

    /**
     * A 16 by 16 arrow of the scroll bar, pointing up or down, in FontContent's sprite layout: a
     * grey square (palette 1) with a light triangle (palette 2).
     */
    static byte[] arrow(boolean up) {
        Out out = new Out().u16(16).u16(16).u16(1).u8(2).u24(0x4d4233).u24(0xc0b090);
        out.u16(0).u16(0).u16(16).u16(16);
        for (int y = 0; y < 16; y++) {
            int row = up ? y : 15 - y;
            for (int x = 0; x < 16; x++) {
                boolean inked = row >= 4 && row <= 11 && Math.abs(2 * x - 15) <= 2 * (row - 4) + 1;
                out.u8(inked ? 2 : 1);
            }
        }
        return out.toArray();
    }

    /** A text of the panel. */
    static byte[] text(String text, int x, int y, int width, int height, int colour, int centred) {
        return new Component(4).at(x, y, width, height).in(PANEL, 0).colour(colour).font().op(25).str(text).str("")
                .op(26).u8(0).u8(centred).u8(centred).bytes();
    }

    /** A script: per instruction its opcode and its operand. */
    static byte[] script(Object... code) {
        Out out = new Out().u16(code.length / 2);
        for (int i = 0; i < code.length; i += 2) {
            out.u16((Integer) code[i]).str((String) code[i + 1]);
        }
        return out.toArray();
    }

    /** One component's definition, opcode by opcode. */
    static final class Component {
        private final Out out = new Out();

        Component(int type) {
            out.u8(1).u8(type);
        }

        Component op(int opcode) {
            out.u8(opcode);
            return this;
        }

        Component u8(int v) {
            out.u8(v);
            return this;
        }

        Component u16(int v) {
            out.u16(v);
            return this;
        }

        Component i32(int v) {
            out.i32(v);
            return this;
        }

        Component str(String s) {
            out.str(s);
            return this;
        }

        Component at(int x, int y, int width, int height) {
            return op(3).u16(x).u16(y).op(4).u16(width).u16(height);
        }

        Component in(int group, int component) {
            return op(5).i32(group << 16 | component);
        }

        Component colour(int rgb) {
            return op(8).i32(rgb);
        }

        Component filled() {
            return op(12).u8(1);
        }

        Component font() {
            return op(24).i32(FONT);
        }

        Component flags(int flags) {
            return op(35).u8(flags);
        }

        /** Handler slot k's argument list: the script id, then int arguments. */
        Component handler(int slot, int script, int... args) {
            op(40 + slot).u8(1 + args.length).u8(0).i32(script);
            for (int arg : args) {
                u8(0).i32(arg);
            }
            return this;
        }

        byte[] bytes() {
            return out.u8(0).toArray();
        }
    }
}
