// Stand-in for the game's update and login server: the world map's button and the map it opens.
package server;

import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * At login: closes the map, opens the world map's frame (WorldMapContent) in the root interface's
 * world map slot, as an overlay (mode 1: a modal one over the whole screen would take the presses
 * of the panel below it and reset the world's menu wherever the pointer is), and turns on op 1 of its button. A press on the button (INTERFACE) opens the map in the frame's slot, and the
 * next one closes it.
 */
final class WorldMapPart implements Part {
    boolean open;

    static int component(int group, int component) {
        return group << 16 | component;
    }

    @Override
    public void login(GameSession session) {
        // After a reconnect the client may still show the map of the session before.
        session.send(ServerPacket.IF_CLOSESUB, new Out().i32(component(WorldMapContent.FRAME, WorldMapContent.MAP_SLOT)));
        session.send(ServerPacket.IF_OPENSUB, new Out().i32(component(InterfaceContent.ROOT, InterfaceContent.WORLD_MAP_SLOT)).u16(WorldMapContent.FRAME).u8(1));
        session.send(ServerPacket.IF_SETEVENTS, new Out().i32(component(WorldMapContent.FRAME, WorldMapContent.BUTTON))
                .u16(65535).u16(65535).i32(2));
    }

    @Override
    public boolean receive(GameSession session, int opcode, In payload) {
        if (opcode != PacketType.INTERFACE.id * 1098470783
                || payload.i32() != component(WorldMapContent.FRAME, WorldMapContent.BUTTON)) {
            return false;
        }
        int slot = component(WorldMapContent.FRAME, WorldMapContent.MAP_SLOT);
        open = !open;
        if (open) {
            session.send(ServerPacket.IF_OPENSUB, new Out().i32(slot).u16(WorldMapContent.MAP).u8(0));
        } else {
            session.send(ServerPacket.IF_CLOSESUB, new Out().i32(slot));
        }
        System.out.println("game: " + session.name + (open ? " opened" : " closed") + " the world map");
        return true;
    }
}
