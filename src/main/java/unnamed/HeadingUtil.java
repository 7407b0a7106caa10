package unnamed;

/** Turns an entity orientation into a minimap angle. */
public class HeadingUtil {
    /** The orientation within one turn (0..2047). */
    public static int toAngle(int orientation, int guard) {
        return orientation & 2047;
    }
}
