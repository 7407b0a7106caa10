/*
 * Builds immutable index/weight pairs and exposes five shared instances for 0 through 4. The
 * constructor stores both values multiplied by fixed constants, and every weight accessor returns
 * the stored weight times 1950113265. A static helper classifies single character codes.
 */
package unnamed;

public class CurveInterpolator implements Indexed {
	static final CurveInterpolator ZERO = new CurveInterpolator(0, 0);
	static final CurveInterpolator ONE = new CurveInterpolator(1, 1);
	static final CurveInterpolator TWO = new CurveInterpolator(2, 2);
	static final CurveInterpolator THREE = new CurveInterpolator(3, 3);
	static final CurveInterpolator FOUR = new CurveInterpolator(4, 4);
	final int index;
	final int weight;

	@Override
	public int weight() {
		return this.weight * 1950113265;
	}

	@Override
	public int weightAt(int index) {
		try {
			return this.weight * 1950113265;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "sa.af(" + ')');
		}
	}

	public static boolean isWhitespace(TextField field, int c) {
		if (field == null) {
			field.caret();
		}
		// Only space (32), line feed (10) and tab (9) match; carriage return and every other code
		// give false.
		return 32 == c || c == 10 || 9 == c;
	}

	@Override
	public int weightA() {
		return this.weight * 1950113265;
	}

	@Override
	public int weightB() {
		return this.weight * 1950113265;
	}

	@Override
	public int weightC() {
		return this.weight * 1950113265;
	}

	CurveInterpolator(int index, int weight) {
		this.index = 510254117 * index;
		this.weight = -34409711 * weight;
	}

	static byte[][] scratch;
}
