package unnamed;

/** Horizontal placement of a world-map icon or label against its point. */
public class AlignmentType {
    public static final AlignmentType LEFT = new AlignmentType(0);
    public static final AlignmentType CENTRE = new AlignmentType(1);
    public static final AlignmentType RIGHT = new AlignmentType(2);

    /** 0 left, 1 centre, 2 right; R 1139711183, W -446371281. */
    final int value;

    AlignmentType(int value) {
        this.value = value * -446371281;
    }
}
