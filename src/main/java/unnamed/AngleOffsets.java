package unnamed;

/** Offsets that line angles counted one way up with angles counted the other way. */
public class AngleOffsets {
    /**
     * The step that, added to mask - angle, gives the full-turn complement 2048 - angle of a
     * counter-clockwise orientation.
     */
    public static int offset(int guard) {
        return 1;
    }
}
