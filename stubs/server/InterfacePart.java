// Stand-in for the game's update and login server: the interfaces, variables, stats and inventories of a session.
package server;

import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * At login: sends the player's look (as last designed), opens the root interface and the panel in its first slot, sets the panel's title,
 * turns on op 1 of its two buttons and dragging of its slots, runs a client script, sets
 * variables, sends stats, the inventory (and shows its items in the panel's slots) and a Grand
 * Exchange offer. Logs each
 * component pressed (INTERFACE) and each slot dropped on another (COMPONENT_DRAG), whose items it swaps;
 * the music button steps the music variable (0 to 4) and plays the track again at the new volume; the design
 * button opens the design interface, whose confirm
 * (APPLY_CHANGES) closes it again and has the player sync send the new look.
 */
final class InterfacePart implements Part {
    static final int[] ITEMS = {0, 1, -1, 0};
    static final int[] QUANTITIES = {1000, 1, 0, 5};
    /** This session's inventory, slot by slot, as dragged. */
    final int[] items = ITEMS.clone();
    final int[] quantities = QUANTITIES.clone();
    /** The music variable's last value by player name, while the stand-in runs. */
    static final java.util.Map<String, Integer> MUSIC = new java.util.concurrent.ConcurrentHashMap<>();
    /** The look of each player (its appearance block) as last designed, while the stand-in runs. */
    static final java.util.Map<String, byte[]> LOOKS = new java.util.concurrent.ConcurrentHashMap<>();

    static int component(int group, int component) {
        return group << 16 | component;
    }

    @Override
    public void login(GameSession session) {
        session.send(ServerPacket.IF_OPENTOP, new Out().u16(InterfaceContent.ROOT));
        // The player's own look, which the character design starts from.
        WorldPart world = session.part(WorldPart.class);
        if (world != null && world.players != null) {
            world.players.extended.put(session.index, LOOKS.computeIfAbsent(session.name,
                    name -> new PlayerBlocks().appearance(name, 3, ActorContent.PLAIN_CLOTHES).toArray()));
        }
        session.send(ServerPacket.IF_OPENSUB, new Out().i32(component(InterfaceContent.ROOT, InterfaceContent.PANEL_SLOT))
                .u16(InterfaceContent.PANEL).u8(0));
        session.send(ServerPacket.IF_SETTEXT, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.TITLE))
                .str("Welcome, " + session.name));
        for (int button : new int[] {InterfaceContent.BUTTON, InterfaceContent.DESIGN_BUTTON, InterfaceContent.MUSIC_BUTTON}) {
            session.send(ServerPacket.IF_SETEVENTS, new Out().i32(component(InterfaceContent.PANEL, button)).u16(65535).u16(65535).i32(2));
        }
        for (int slot = 0; slot < ITEMS.length; slot++) {
            // The slots can be dragged within the panel (one parent level up, bits 17-19) and
            // dropped on (bit 21).
            session.send(ServerPacket.IF_SETEVENTS, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.FIRST_SLOT + slot))
                    .u16(65535).u16(65535).i32(1 << 17 | 1 << 21));
        }
        session.send(ServerPacket.RUN_SCRIPT, new Out().str("i").i32(5).i32(InterfaceContent.SERVER_SCRIPT));
        session.send(ServerPacket.VARP_SMALL, new Out().u16(1).u8(5));
        session.send(ServerPacket.VARP_LARGE, new Out().u16(2).i32(100000));
        session.send(ServerPacket.VARBIT, new Out().u16(0).i32(3));
        for (int skill = 0; skill < 3; skill++) {
            session.send(ServerPacket.UPDATE_STAT, new Out().u8(skill).i32(1000 * (skill + 1)).u8(10 + skill).u8(10 + skill));
        }
        sendInventory(session);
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
            if (id == component(InterfaceContent.PANEL, InterfaceContent.MUSIC_BUTTON)) {
                // Each press steps the music variable through its values 0 to 4: volume 100%, 75%,
                // 50%, 25% of full (255), or off.
                int music = MUSIC.merge(session.name, 1, (a, b) -> (a + b) % 5);
                String level = music == 4 ? "off" : (100 - 25 * music) + "%";
                System.out.println("game: " + session.name + " music variable := " + music + " (" + level + ")");
                session.send(ServerPacket.VARP_SMALL, new Out().u16(InterfaceContent.MUSIC_VARP).u8(music));
                session.send(ServerPacket.IF_SETTEXT, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.MUSIC_LABEL))
                        .str("Music " + level));
                // The track again, so that the new volume is heard: a stop first, since the client
                // does not restart the track that it holds.
                session.send(ServerPacket.MUSIC, new Out().u16(65535).u16(0).u16(0).u16(0).u16(0));
                session.send(ServerPacket.MUSIC, new Out().u16(SoundContent.TRACK).u16(0).u16(0).u16(0).u16(0));
            }
            return true;
        }
        if (opcode == PacketType.COMPONENT_DRAG.id * 1098470783) {
            int from = payload.i32() - component(InterfaceContent.PANEL, InterfaceContent.FIRST_SLOT);
            int to = payload.i32() - component(InterfaceContent.PANEL, InterfaceContent.FIRST_SLOT);
            System.out.println("game: " + session.name + " dragged slot " + from + " to slot " + to);
            if (from >= 0 && from < items.length && to >= 0 && to < items.length) {
                int item = items[from];
                int quantity = quantities[from];
                items[from] = items[to];
                quantities[from] = quantities[to];
                items[to] = item;
                quantities[to] = quantity;
                sendInventory(session);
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
                byte[] block = new PlayerBlocks().appearance(session.name, 3, gender, look, colours).toArray();
                LOOKS.put(session.name, block);
                world.players.extended.put(session.index, block);
            }
            return true;
        }
        return false;
    }

    /** The inventory, and its items shown in the panel's slots. */
    void sendInventory(GameSession session) {
        Out inventory = new Out().u16(InterfaceContent.INVENTORY).u16(items.length);
        for (int slot = 0; slot < items.length; slot++) {
            inventory.u16(items[slot] + 1).i32(quantities[slot]);
        }
        session.send(ServerPacket.UPDATE_INV, inventory);
        for (int slot = 0; slot < items.length; slot++) {
            session.send(ServerPacket.IF_SETITEM, new Out().i32(component(InterfaceContent.PANEL, InterfaceContent.FIRST_SLOT + slot))
                    .i32(items[slot]).i32(quantities[slot]));
        }
    }
}
