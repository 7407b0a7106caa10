package unnamed;

/** Half a turn in the client's angle units (the length of Angle's sine table). */
public class ThresholdUtil {

    public static int halfTurn(int guard) {
        return Angle.SINE.length >> 1;
    }
}
