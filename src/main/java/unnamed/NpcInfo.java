package unnamed;

import net.runelite.api.events.NpcDespawned;

/**
 * The NPC info packet: the NPCs in view move, leave and arrive, then their extended info follows.
 * <p>
 * Layout: one bit section, then the extended-info blocks, then nothing.
 * <ul>
 * <li>the NPCs already in view, as SequenceState.readFrameUpdates reads them (a count, then per
 * NPC a keep bit and a move or remove type);</li>
 * <li>the NPCs that arrive, each bits(16) slot, bits(5) dx and bits(5) dy (signed, tiles from the
 * local player), bits(1) extended info follows, bits(16) definition id; ended by slot 65535;</li>
 * <li>byte alignment, then the extended-info block of every NPC flagged above, in the order of
 * their flags, as HttpResponse.readEntityUpdates reads them.</li>
 * </ul>
 */
public final class NpcInfo {

    /** The slot that ends the list of arriving NPCs. */
    static final int END = 65535;

    private NpcInfo() {
    }

    /**
     * Reads one packet of length bytes into view. NPCs that left are taken out of the view and
     * reported (NpcDespawned). A packet that reads another length than it was given throws.
     */
    static void read(WorldView view, ByteBuffer buffer, int length) {
        int start = buffer.position * 769523041;
        client.updatedIdCount = 0;
        client.removedIdCount = 0;
        SequenceState.readFrameUpdates(view, buffer, (byte) 4);
        readArrivals(view, buffer);
        buffer.alignToByte(0);
        HttpResponse.readEntityUpdates(view, buffer, (byte) 0);
        for (int i = 0; i < client.removedIdCount * 1246434723; i++) {
            int slot = client.removedIds[i];
            Npc npc = (Npc) view.npcs.get(slot);
            if (npc != null && npc.removed) {
                view.npcs.remove(slot);
                client.instance.getCallbacks().post(new NpcDespawned(npc));
            }
        }
        if (buffer.position * 769523041 - start != length) {
            throw new RuntimeException(buffer.position * 769523041 - start + " " + length);
        }
    }

    /** The arriving NPCs of the bit section: placed around the local player, flagged for extended info. */
    static void readArrivals(WorldView view, ByteBuffer buffer) {
        ClientPlayer local = client.localPlayer();
        while (true) {
            int slot = buffer.readBits(16, -1176320612);
            if (slot == END) {
                return;
            }
            int dx = buffer.readBits(5, -1176320612);
            int dy = buffer.readBits(5, -1176320612);
            boolean extended = buffer.readBits(1, -1176320612) == 1;
            int id = buffer.readBits(16, -1176320612);
            Npc npc = new Npc(slot);
            npc.worldViewId = view.id * 1185998487 * -619393971;
            npc.definition = NpcDefinition.get(id, 0);
            UrlResource.copyConfigFields(npc, (byte) 0);
            npc.size = npc.definition.size * -158260335;
            int tileX = local.pathX[0] + (dx > 15 ? dx - 32 : dx);
            int tileY = local.pathY[0] + (dy > 15 ? dy - 32 : dy);
            npc.pathX[0] = tileX;
            npc.pathY[0] = tileY;
            npc.pathLength = 0;
            npc.x = (tileX * 128 + npc.definition.size * 64) * 1850180319;
            npc.y = (tileY * 128 + npc.definition.size * 64) * 1930357685;
            view.npcs.put(npc, slot);
            view.npcIndices.add(slot);
            if (extended) {
                client.updatedIds[(client.updatedIdCount -= 1051013551) * 1789475505 - 1] = slot;
            }
        }
    }
}
