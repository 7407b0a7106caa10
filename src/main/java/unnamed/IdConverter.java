package unnamed;

/**
 * Turns the negative actor index of a projectile end into the player slot it names.
 */
public final class IdConverter {

    private IdConverter() {
    }

    public static int toPlayerIndex(int index, byte guard) {
        return -index - 1;
    }
}
