package unnamed;

/**
 * Angle helpers for the camera.
 */
public class ValueUtil {

    /** Brings an angle into one turn of Angle's 16384 steps; a negative angle wraps up. */
    public static int wrapAngle(int angle, byte guard) {
        return angle & AngleMask.value(0);
    }
}
