// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** A struct definition was loaded; the definition is the client's own object. */
public final class PostStructComposition {
    private Object structComposition;

    public Object getStructComposition() {
        return structComposition;
    }

    public void setStructComposition(Object structComposition) {
        this.structComposition = structComposition;
    }
}
