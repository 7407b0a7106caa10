/*
 * Static numeric helpers: two-term float products that are summed or subtracted, integer products
 * that are combined and then arithmetic-shifted right by 16, a date built with Calendar, and a
 * 10-bit field extraction. The constructor throws, so the class is used only through its static
 * members.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class MathUtil {
	static final int FRAC_BITS = 26;
	static final int SHIFT_UNIT = 2;
	static int[] angleTable;
	public static final int STEP_COUNT = 4;
	/** The natural logarithm of 2, so that log(x) / logBase is the base-2 logarithm. */
	public static final double logBase = Math.log(2.0);
	
	static final float blendFloatsA(float a, float b, float c, float d) {
		return a * c + b * d;
	}
	
	static final float blendFloatsB(float a, float b, float c, float d) {
		return a * c + b * d;
	}
	
	MathUtil() throws Throwable {
		throw new Error();
	}
	
	static final int fixedMulSubA(int a, int b, int c, int d) {
		// b*c - a*d is computed in int and can wrap before the shift. The arithmetic shift rounds
		// toward negative infinity, so a difference of -1 gives -1, not 0.
		return b * c - a * d >> 16;
	}
	
	static final int fixedMulSubB(int a, int b, int c, int d) {
		return b * c - a * d >> 16;
	}
	
	static final float crossFloatA(float a, float b, float c, float d) {
		return a * d + b * c;
	}
	
	static final float crossFloatB(float a, float b, float c, float d) {
		return a * d + b * c;
	}
	
	static final int fixedMulSubC(int a, int b, int c, int d) {
		return b * c - a * d >> 16;
	}
	
	static final float blendFloatsC(float a, float b, float c, float d) {
		return a * c + b * d;
	}
	
	static Date getEpochDate(int dummy) {
		try {
			Calendar calendar = Calendar.getInstance();
			// Calendar field 2 is MONTH, 5 is DAY_OF_MONTH and 1 is YEAR. Only those fields are
			// replaced; the time-of-day fields keep the values of the current instant.
			calendar.set(2, 0);
			calendar.set(5, 1);
			calendar.set(1, 1900);
			return calendar.getTime();
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "fa.ak(" + ')');
		}
	}
	
	static final float crossFloatC(float a, float b, float c, float d) {
		return c * b - a * d;
	}
	
	static final float crossFloatD(float a, float b, float c, float d) {
		return c * b - a * d;
	}
	
	static final int fixedMulAdd(int a, int b, int c, int d) {
		return c * a + d * b >> 16;
	}
	
	/**
	 * Keeps bits 14 through 23: the shift by 14 followed by the mask 1023 leaves ten bits, so the
	 * result is 0..1023 even for negative packed. Example: packed = 5 << 14 gives 5.
	 */
	public static int getBitsField(int packed, int dummy) {
		try {
			return packed >> 14 & 1023;
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "fa.af(" + ')');
		}
	}
}
