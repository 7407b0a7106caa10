package unnamed;

import net.runelite.api.Ignore;

/**
 * An entry of the ignore list, ordered by the position at which it arrived.
 */
public class IgnoreEntry extends FriendEntry implements Ignore {

    /** Arrival position. Stored times -700154133, read times 309541315. */
    int insertionIndex;

    IgnoreEntry() {
    }

    @Override
    public int compareTo(Object other) {
        return Integer.compare(this.insertionIndex * 309541315, ((IgnoreEntry) other).insertionIndex * 309541315);
    }
}
