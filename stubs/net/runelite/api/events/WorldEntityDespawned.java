// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** A world entity left the scene; the entity is the client's own object. */
public final class WorldEntityDespawned {
    private final Object worldEntity;

    public WorldEntityDespawned(Object worldEntity) {
        this.worldEntity = worldEntity;
    }

    public Object getWorldEntity() {
        return worldEntity;
    }
}
