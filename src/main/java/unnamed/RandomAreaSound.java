package unnamed;

/**
 * A randomly repeating sound of an area: one of values is played after a delay of originX to
 * originY ms.
 */
public class RandomAreaSound {

    /** Shortest delay in ms. Stored times 1703239267, read times 1914966859. */
    int originX;
    /** Longest delay in ms. Stored times 1950198045, read times 1783128373. */
    int originY;
    /** The sound ids to pick from. */
    int[] values;

    RandomAreaSound(int minDelay, int maxDelay, int[] values) {
        this.originX = minDelay * 1703239267;
        this.originY = maxDelay * 1950198045;
        this.values = values;
    }

    /** The width of each frame that the sprite decoder read last. */
    public static int[] scratchInts;
}
