// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Actor;

/** An NPC left the scene. */
public final class NpcDespawned {
    private final Actor npc;

    public NpcDespawned(Actor npc) {
        this.npc = npc;
    }

    public Actor getNpc() {
        return npc;
    }
}
