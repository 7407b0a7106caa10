package unnamed;

/**
 * Holds the base camera turn speed that Tier.instanceCount returns to once a look-at target or
 * a pair of camera transitions has finished.
 */
public class CycleClock {
    /** Base turn step, in angle units a frame; stored times -337303775 (read times 1580276961). */
    static int cycle;
}
