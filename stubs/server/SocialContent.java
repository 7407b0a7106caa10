// Stand-in for the game's update and login server: the interface and scripts of the social buttons.
package server;

/**
 * Interface {@value #INTERFACE} of the interfaces archive: a panel of buttons for the user's
 * changes to the friends list, the ignore list and the friends chat. A click on a button runs its
 * script (a group of the same archive, one file, in the layout that unnamed.ScriptContext.decode
 * reads) with the button's arguments; each script is one client-script operation of the
 * friends group (unnamed.GrandExchangeOfferData.executeClientOp) or the clan's (unnamed.ClanOps).
 * Components are in the layout that unnamed.InterfaceComponent.decode reads.
 */
public final class SocialContent {
    /** The interfaces archive (unnamed.client.ARCHIVE_INTERFACES). */
    static final int ARCHIVE = 3;
    /** The panel's group; its scripts follow it. */
    public static final int INTERFACE = 400;
    /** The font of the buttons' labels (unnamed.client.FONT_PLAIN). */
    static final int FONT = FontContent.IDS[1];

    /** Per button: label, script operation, the arguments pushed for it (a string, ints or null for none). */
    static final Object[][] BUTTONS = {
        {"Add friend Dave", 3605, "Dave"},
        {"Remove friend Dave", 3606, "Dave"},
        {"Ignore Eve", 3607, "Eve"},
        {"Stop ignoring Eve", 3608, "Eve"},
        {"Join Bob's chat", 3619, "Bob"},
        {"Say hello in the chat", 3617, "Hello, chat!"},
        {"Leave the chat", 3620, null},
        {"Kick Dave from the clan", 3700, new int[] {0, 2, 1}},
    };

    static final int WIDTH = 180;
    static final int HEIGHT = 22;
    static final int GAP = 6;

    private SocialContent() {
    }

    public static void addTo(Store store) {
        byte[][] components = new byte[1 + BUTTONS.length * 2][];
        Out panel = new Out();
        panel.u8(1).u8(0);
        panel.u8(3).u16(556).u16(210);
        panel.u8(4).u16(WIDTH + 2 * GAP).u16(BUTTONS.length * (HEIGHT + GAP) + GAP);
        components[0] = panel.u8(0).toArray();
        for (int i = 0; i < BUTTONS.length; i++) {
            int script = INTERFACE + 1 + i;
            int y = GAP + i * (HEIGHT + GAP);
            Out button = new Out();
            button.u8(1).u8(3);
            button.u8(3).u16(GAP).u16(y);
            button.u8(4).u16(WIDTH).u16(HEIGHT);
            button.u8(5).i32(INTERFACE << 16);
            button.u8(8).i32(0x3a5f8a).u8(12).u8(1);
            // Scripted (39), as components that take presses are; runs pointer handlers (35: 8).
            button.u8(39).u8(35).u8(8);
            // Handler slot 9: queued once when the button is clicked.
            Object argument = BUTTONS[i][2];
            int[] ints = argument instanceof int[] ? (int[]) argument : new int[0];
            button.u8(40 + 9).u8(1 + (argument instanceof String ? 1 : ints.length)).u8(0).i32(script);
            if (argument instanceof String) {
                button.u8(1).str((String) argument);
            }
            for (int value : ints) {
                button.u8(0).i32(value);
            }
            components[1 + i] = button.u8(0).toArray();
            Out label = new Out();
            label.u8(1).u8(4);
            label.u8(3).u16(GAP).u16(y);
            label.u8(4).u16(WIDTH).u16(HEIGHT);
            label.u8(5).i32(INTERFACE << 16);
            label.u8(8).i32(0xffffff);
            label.u8(24).i32(FONT);
            label.u8(25).str((String) BUTTONS[i][0]).str("");
            label.u8(26).u8(0).u8(1).u8(1);
            components[1 + BUTTONS.length + i] = label.u8(0).toArray();
            store.put(ARCHIVE, script, "", new byte[][] {script((Integer) BUTTONS[i][1])});
        }
        store.put(ARCHIVE, INTERFACE, "", components);
    }

    /** A script of one instruction: operation with no operand. */
    static byte[] script(int operation) {
        return new Out().u16(1).u16(operation).str("").toArray();
    }
}
