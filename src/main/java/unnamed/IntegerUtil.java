package unnamed;

/** Clamps a camera pitch between level (0) and looking straight down (a quarter turn). */
public class IntegerUtil {

    public static int clampPitch(int pitch, byte guard) {
        int max = Angle.SINE.length >> 2;
        return pitch < 0 ? 0 : (pitch > max ? max : pitch);
    }
}
