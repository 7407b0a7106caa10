package unnamed;

/** Integer scaling for the camera tables. */
public class ScaleMath {

    /** value divided by divisor; a divisor of 0 throws ArithmeticException. */
    static int scale(int value, int divisor, byte guard) {
        return value / divisor;
    }
}
