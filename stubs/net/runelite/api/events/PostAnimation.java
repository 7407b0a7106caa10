// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

/** An animation was loaded; the animation is the client's own object. */
public final class PostAnimation {
    private final Object animation;

    public PostAnimation(Object animation) {
        this.animation = animation;
    }

    public Object getAnimation() {
        return animation;
    }
}
