package unnamed;

/** Angles run from 0 to 2047 for one turn. */
public class AngleUtil {
    /** The mask that keeps an angle within one turn. */
    public static int mask(int guard) {
        return 2047;
    }
}
