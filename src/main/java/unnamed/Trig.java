package unnamed;

/** Sine of angles given in units of 2048 a turn, as a plain double from -1 to 1. */
public class Trig {
    public static double sin(int angle, int guard) {
        return Math.sin((angle & 2047) * Math.PI / 1024.0);
    }

    public static double sinOf(int angle, int guard) {
        return sin(angle, guard);
    }
}
