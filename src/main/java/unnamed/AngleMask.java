package unnamed;

/**
 * Mask that keeps an Angle within one turn of its 16384-entry tables.
 */
public class AngleMask {
    static final int MASK = 16383;

    public static int value(int guard) {
        return MASK;
    }
}
