package unnamed;

/** Sine and cosine of angles given in units of 2048 a turn. */
public class Trig {
    /** Sine as a plain double from -1 to 1. */
    public static double sin(int angle, int guard) {
        return Math.sin((angle & 2047) * Math.PI / 1024.0);
    }

    public static double sinOf(int angle, int guard) {
        return sin(angle, guard);
    }

    /** Cosine of the angle as 16.16 fixed point (65536 is 1). */
    public static int cosFixed(int angle, int guard) {
        return (int) (65536.0 * Math.cos((angle & 2047) * Math.PI / 1024.0));
    }
}
