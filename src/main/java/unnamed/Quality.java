/*
 * Defines five mode constants and converts a positive int to a fixed-point logarithmic scale.
 */
package unnamed;

public class Quality {

	public static final int SHIFT_A = 5;
	public static final int SHIFT_B = 21;
	static final int LIMIT_HIGH = 102;
	static final int LIMIT_MID = 75;
	static final int LIMIT_LOW = 36;
	static final int BASE = 1;
	static final Quality MODE_0 = new Quality(0);
	static final Quality MODE_1 = new Quality(1);
	static final Quality MODE_2 = new Quality(2);
	static final Quality MODE_3 = new Quality(3);
	static final Quality MODE_4 = new Quality(4);

	Quality(int unused) {
	}

	/**
	 * Computes 256 * (log(value) / MathUtil.logBase - 7), truncated toward zero; a value whose log
	 * ratio is 8 gives 256. Value 0 gives negative infinity, which the int cast turns into
	 * Integer.MIN_VALUE, and a negative value gives NaN, which casts to 0.
	 */
	static int toLogScale(int value, int unused) {
		try {
			return (int) ((Math.log(value) / MathUtil.logBase - 7.0D) * 256.0D);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "oy.bk(" + ')');
		}
	}

}
