package unnamed;

/**
 * Holds the y of the fixed point that a scripted camera looks at when it has no look-at target
 * (its x is Globals.lastValue, its height offset SortOwner.lookAtHeight).
 */
public class LookTarget {
    /** World y of the look-at point, in scene units; stored times -325573785 (read times -1752086441). */
    static int z;
}
