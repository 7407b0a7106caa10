// Stand-in for the game's update and login server: the interfaces, variables, stats and inventories of a session.
package server;

import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * At login: opens the root interface and the panel in its first slot, sets the panel's title and
 * turns on op 1 of its two buttons and dragging of its slots, runs a client script, sets variables, sends stats, the
 * inventory (and shows its items in the panel's slots) and a Grand Exchange offer. Logs each
 * component pressed (INTERFACE); the design button opens the design interface, whose confirm
 * (APPLY_CHANGES) closes it again and has the player sync send the new look.
 */
final class InterfacePart implements Part {
    static final int[] ITEMS = {0, 1, -1, 0};
    static final int[] QUANTITIES = {1000, 1, 0, 5};

    static int component(int group, int component) {
        return group << 16 | component;
    }

    /**
     * The local player's appearance block for the next player info (mask 32: a length byte
     * written 128 minus it, then the block's bytes plus 128): style, skull and head icon, 12 look
     * slots (0 alone for none, else u16), 12 empty extra slots, 5 colours, 7 sequences (65535
     * none), name, combat level, u16 skill level, hidden, u16 customisations, 3 options, a byte.
     */
    static byte[] appearance(GameSession session, int gender, int[] look, int[] colours) {
        Out block = new Out().u8(gender).u8(-1).u8(-1);
        for (int value : look) {
            if (value == 0) {
                block.u8(0);
            } else {
                block.u16(value);
            }
        }
        for (int i = 0; i < 12; i++) {
            block.u8(0);
        }
        for (int colour : colours) {
            block.u8(colour);
        }
        for (int i = 0; i < 7; i++) {
            block.u16(65535);
        }
        block.str(session.name).u8(3).u16(0).u8(0).u16(0).str("").str("").str("").u8(0);
        byte[] bytes = block.toArray();
        Out out = new Out().u8(32).u8S(bytes.length);
        for (byte b : bytes) {
            out.u8A(b);
        }
        return out.toArray();
    }

    @Override
    public void login(GameSession session) {
        session.send(ServerPacket.IF_OPENTOP, new Out().u16(InterfaceContent.ROOT));
        session.send(ServerPacket.IF_OPENSUB, new Out().i32(component(InterfaceContent.ROOT, InterfaceContent.PANEL_SLOT))
                .u16(InterfaceContent.PANEL).u8(0));
        session.send(ServerPacket.IF_SETTEXT, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.TITLE))
                .str("Welcome, " + session.name));
        for (int button : new int[] {InterfaceContent.BUTTON, InterfaceContent.DESIGN_BUTTON}) {
            session.send(ServerPacket.IF_SETEVENTS, new Out().i32(component(InterfaceContent.PANEL, button)).u16(65535).u16(65535).i32(2));
        }
        for (int slot = 0; slot < ITEMS.length; slot++) {
            // The slots can be dragged within the panel (one parent level up, bits 17-19).
            session.send(ServerPacket.IF_SETEVENTS, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.FIRST_SLOT + slot))
                    .u16(65535).u16(65535).i32(1 << 17));
        }
        session.send(ServerPacket.RUN_SCRIPT, new Out().str("i").i32(5).i32(InterfaceContent.SERVER_SCRIPT));
        session.send(ServerPacket.VARP_SMALL, new Out().u16(1).u8(5));
        session.send(ServerPacket.VARP_LARGE, new Out().u16(2).i32(100000));
        session.send(ServerPacket.VARBIT, new Out().u16(0).i32(3));
        for (int skill = 0; skill < 3; skill++) {
            session.send(ServerPacket.UPDATE_STAT, new Out().u8(skill).i32(1000 * (skill + 1)).u8(10 + skill).u8(10 + skill));
        }
        Out inventory = new Out().u16(InterfaceContent.INVENTORY).u16(ITEMS.length);
        for (int slot = 0; slot < ITEMS.length; slot++) {
            inventory.u16(ITEMS[slot] + 1).i32(QUANTITIES[slot]);
        }
        session.send(ServerPacket.UPDATE_INV, inventory);
        for (int slot = 0; slot < ITEMS.length; slot++) {
            session.send(ServerPacket.IF_SETITEM, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.FIRST_SLOT + slot))
                    .i32(ITEMS[slot]).i32(QUANTITIES[slot]));
        }
        // A buy offer of 100 of item 0 at 5 each, 30 bought for 150 so far (state 2).
        session.send(ServerPacket.GE_OFFER, new Out().u8(0).u8(2).u16(0).i32(5).i32(100).i32(30).i32(150));
    }

    @Override
    public boolean receive(GameSession session, int opcode, In payload) {
        if (opcode == PacketType.INTERFACE.id * 1098470783) {
            int id = payload.i32();
            int group = id >>> 16;
            if (group != InterfaceContent.ROOT && group != InterfaceContent.PANEL && group != InterfaceContent.DESIGN) {
                return false;   // a press on another part's interface
            }
            System.out.println("game: " + session.name + " pressed component " + (id >>> 16) + ":" + (id & 0xffff));
            if (id == component(InterfaceContent.PANEL, InterfaceContent.DESIGN_BUTTON)) {
                session.send(ServerPacket.IF_OPENSUB, new Out().i32(component(InterfaceContent.ROOT, InterfaceContent.DESIGN_SLOT))
                        .u16(InterfaceContent.DESIGN).u8(0));
            }
            return true;
        }
        if (opcode == PacketType.APPLY_CHANGES.id * 1098470783) {
            int gender = payload.u8();
            int[] look = new int[12];
            for (int i = 0; i < look.length; i++) {
                look[i] = payload.u16();
            }
            int[] colours = new int[5];
            for (int i = 0; i < colours.length; i++) {
                colours[i] = payload.u8();
            }
            System.out.println("game: " + session.name + " applied a design: gender " + gender + ", look "
                    + java.util.Arrays.toString(look) + ", colours " + java.util.Arrays.toString(colours));
            session.send(ServerPacket.IF_CLOSESUB, new Out().i32(component(InterfaceContent.ROOT, InterfaceContent.DESIGN_SLOT)));
            WorldPart world = session.part(WorldPart.class);
            if (world != null) {
                world.players.extended.put(session.index, appearance(session, gender, look, colours));
            }
            return true;
        }
        return false;
    }
}
