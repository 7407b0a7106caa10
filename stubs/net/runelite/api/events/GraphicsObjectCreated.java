// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

/** A graphics object was spawned. */
public final class GraphicsObjectCreated {
    private final GraphicsObject graphicsObject;

    public GraphicsObjectCreated(GraphicsObject graphicsObject) {
        this.graphicsObject = graphicsObject;
    }

    public GraphicsObject getGraphicsObject() {
        return graphicsObject;
    }
}
