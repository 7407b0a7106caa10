package unnamed;

/** The mask that keeps an angle within one turn (Angle's sine table length is a power of two). */
public class MaskTable {

    public static int mask(int guard) {
        return Angle.SINE.length - 1;
    }
}
