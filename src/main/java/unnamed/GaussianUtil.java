package unnamed;

/**
 * GaussianUtil - Gaussian/Normal distribution utility methods
 *
 */
public class GaussianUtil {

	/**
	 * Not meant to be instantiated.
	 */
	GaussianUtil() throws Throwable {
		// Throwing here also stops instantiation through reflection.
		throw new Error();
	}

	/**
	 * Calculates the Gaussian (normal distribution) probability density function.
	 *
	 * <p>Formula: φ(x) = (1 / √(2π)) * e^(-x²/2)</p>
	 *
	 * <p>The result represents the relative likelihood of a random variable
	 * taking on the given value x, under a standard normal distribution
	 * (mean=0, standard deviation=1).</p>
	 *
	 * @param x the input value (typically normalized distance from center)
	 * @return the probability density at point x
	 */
	static double gaussianDensity(double x) {
		// Exponential term: e^(-x²/2)
		double exponent = Math.exp(
			(x * -x) / 2
		);

		// Normalization constant: √(2π)
		double normalization = Math.sqrt(2 * Math.PI);

		// PDF = exponential term / normalization
		return exponent / normalization;
	}

	/**
	 * Generates a Gaussian kernel (array of weights).
	 *
	 * @param mean   the center point of the distribution
	 * @param stdDev the standard deviation (controls width of distribution)
	 * @param radius the kernel radius (half-size, creates 2*radius+1 elements)
	 * @return array of Gaussian weights
	 */
	public static double[] gaussianKernel(double mean, double stdDev, int radius) {
		// The kernel holds 2·radius+1 entries, so radius 0 gives one. A negative radius makes the
		// array size negative and throws.
		double[] kernel = new double[1 + radius * 2];

		// idx runs from 0 while i runs from -radius. With radius 2, idx 0 holds offset -2 and idx
		// 2 holds offset 0.
		for (int i = -radius, idx = 0; i <= radius; i++, idx++) {
			// A stdDev of 0 makes this infinite or NaN. The weights are not rescaled to sum to 1.
			double normalizedDistance = (i - mean) / stdDev;

			// Calculate Gaussian weight and normalize by standard deviation
			kernel[idx] = gaussianDensity(normalizedDistance) / stdDev;
		}

		return kernel;
	}

	/**
	 * Same as gaussianDensity.
	 */
	static double normalDensity(double x) {
		// At x = 0 this gives 1/√(2π), about 0.3989.
		return Math.exp(x * -x / 2) / Math.sqrt(2 * Math.PI);
	}

	/**
	 * Same as gaussianDensity.
	 */
	static double standardNormal(double x) {
		return gaussianDensity(x);
	}

	public static void applyNames(Handle z, String[] names) {
		if (z == null) {
			z.setNames(names);
			return;
		}
		z.setNames(names);
	}

	/**
	 * Same as gaussianKernel.
	 */
	public static double[] gaussianKernelCopy(double x, double y, int z) {
		double[] kernel = new double[1 + z * 2];

		for (int idx = 0, i = -z; i <= z; i++, idx++) {
			double normalizedDistance = (i - x) / y;

			// Calculate Gaussian weight and normalize by standard deviation
			kernel[idx] = gaussianDensity(normalizedDistance) / y;
		}

		return kernel;
	}
}
