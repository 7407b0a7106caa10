package unnamed;

/** One full turn in the client's angle units (the length of Angle's sine table). */
public class WrapUtil {

    public static int fullTurn(int guard) {
        return Angle.SINE.length;
    }
}
