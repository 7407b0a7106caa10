package unnamed;

import net.runelite.api.Ignore;

/**
 * An entry of the ignore list, ordered by the position at which it arrived.
 */
public class LetterCheck extends FriendEntry implements Ignore {

    /** Arrival position. Stored times -700154133, read times 309541315. */
    int insertionIndex;

    LetterCheck() {
    }

    @Override
    public int compareTo(Object other) {
        return Integer.compare(this.insertionIndex * 309541315, ((LetterCheck) other).insertionIndex * 309541315);
    }
}
