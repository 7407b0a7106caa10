// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/** A friend or ignore entry was removed. */
public final class RemovedFriend {
    private final Nameable nameable;

    public RemovedFriend(Nameable nameable) {
        this.nameable = nameable;
    }

    public Nameable getNameable() {
        return nameable;
    }
}
