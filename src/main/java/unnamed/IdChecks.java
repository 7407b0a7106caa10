package unnamed;

/**
 * Tests on the actor index of a projectile end: 0 no actor, index + 1 an NPC slot, -(index + 1)
 * a player slot.
 */
public final class IdChecks {

    private IdChecks() {
    }

    public static boolean isNpcIndex(int index, int guard) {
        return index > 0;
    }
}
