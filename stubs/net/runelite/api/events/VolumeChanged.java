// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** A sound volume setting changed. */
public final class VolumeChanged {
    /** Which volume changed. */
    public enum Type {
        MUSIC, EFFECTS, AREA
    }

    private final Type type;

    public VolumeChanged(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
