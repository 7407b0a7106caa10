// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Actor;

/** An actor's overhead text changed (null once it has gone). */
public final class OverheadTextChanged {
    private final Actor actor;
    private final String overheadText;

    public OverheadTextChanged(Actor actor, String overheadText) {
        this.actor = actor;
        this.overheadText = overheadText;
    }

    public Actor getActor() {
        return actor;
    }

    public String getOverheadText() {
        return overheadText;
    }
}
