package unnamed;

/**
 * A list entry that is on a world: a friend or a friends-chat member. world and rank give the
 * sort order used by the comparators; chatRank is the rank byte the server sent.
 */
public abstract class Node extends FriendEntry {

    /** World number, 0 when offline. Stored times -1209483201, read times -558682177. */
    int world;
    /** Arrival sequence, used to order entries. Stored times 135664999, read times -1739770281. */
    int rank;
    /** Rank byte from the server. Stored times 2975757, read times -1580128571. */
    int chatRank;

    Node() {
    }

    final int getWorld(byte guard) {
        return this.world * -558682177;
    }

    public int getWorld() {
        return this.world * -558682177;
    }

    final void setWorld(int world, int rank, int guard) {
        this.world = world * -1209483201;
        this.rank = rank * 135664999;
    }

    /**
     * True while the entry is on a world.
     */
    final boolean isActive(byte guard) {
        return this.world * -558682177 != 0;
    }

    /**
     * Natural order: by arrival sequence.
     */
    @Override
    public int compareTo(Object other) {
        return Integer.compare(this.rank * -1739770281, ((Node) other).rank * -1739770281);
    }
}
