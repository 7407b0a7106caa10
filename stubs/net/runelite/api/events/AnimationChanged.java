// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Actor;

/** An actor's animation changed. */
public final class AnimationChanged {
    private Actor actor;

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }
}
