package unnamed;

/** The standard normal distribution. */
public class GaussianMath {
    static final double NORMALISER = 1.0 / Math.sqrt(2.0 * Math.PI);

    /** The density of the standard normal distribution at {@code x}. */
    public static double density(double x) {
        return Math.exp(-x * x / 2.0) * NORMALISER;
    }
}
