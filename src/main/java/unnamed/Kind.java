/*
 * Twenty-three shared Kind instances, ZERO through TWENTY_TWO, keep the number they were built
 * with in scaled form, and all five Indexed getters return the same value read back through one
 * multiplier. The isWithinRange helpers compare a caller's value against what chosen instances
 * report: C, E, F and G test the span from TEN to ELEVEN, A and B the span from EIGHTEEN to
 * TWENTY_ONE, both ends inclusive. decodeWithContext forwards straight to RouteFinder.findRoute.
 */
package unnamed;

public class Kind implements Indexed {

	public final int value;

	static final Kind EIGHTEEN;

	static final Kind NINETEEN;

	static final Kind TWENTY_ONE;

	public static final Kind ONE;

	public static final Kind ZERO;

	public static final Kind THREE;

	public static final Kind TWENTY_TWO;

	static final Kind SIXTEEN;

	public static final Kind SIX;

	public static final Kind NINE;

	public static final Kind TWO;

	public static final Kind FOUR;

	public static final Kind FIVE;

	public static final Kind ELEVEN;

	public static final Kind TEN;

	public static final Kind SEVEN;

	public static final Kind EIGHT;

	static final Kind FOURTEEN;

	public static final Kind THIRTEEN;

	static final Kind TWENTY;

	public static final Kind TWELVE;

	public static final Kind SEVENTEEN;

	static final Kind FIFTEEN;

	public static final int SIZE_DEFAULT = 74;

	static final int SIZE_LIMIT = 97;

	static {
		ZERO = new Kind(0, 0);
		ONE = new Kind(1, 0);
		TWO = new Kind(2, 0);
		THREE = new Kind(3, 0);
		NINE = new Kind(9, 2);
		FOUR = new Kind(4, 1);
		FIVE = new Kind(5, 1);
		SIX = new Kind(6, 1);
		SEVEN = new Kind(7, 1);
		EIGHT = new Kind(8, 1);
		TWELVE = new Kind(12, 2);
		THIRTEEN = new Kind(13, 2);
		FOURTEEN = new Kind(14, 2);
		FIFTEEN = new Kind(15, 2);
		SIXTEEN = new Kind(16, 2);
		SEVENTEEN = new Kind(17, 2);
		EIGHTEEN = new Kind(18, 2);
		NINETEEN = new Kind(19, 2);
		TWENTY = new Kind(20, 2);
		TWENTY_ONE = new Kind(21, 2);
		TEN = new Kind(10, 2);
		ELEVEN = new Kind(11, 2);
		TWENTY_TWO = new Kind(22, 3);
	}

	public static int decodeWithContext(RouteFinder finder, int a, int b, int c, RouteDestination destination, Filter filter, boolean bool, int[] first, int[] second) {
		// Always passes the finder's first state entry, so state must hold at least one element.
		return finder.findRoute(a, b, c, destination, filter, bool, first, second, finder.state[0], -1680561622);
	}

	public static boolean isWithinRangeE(int value) {
		// Both bounds are read through the same multiplier getScaled uses, so the test is against
		// the values TEN and ELEVEN report, not their raw stored fields.
		return value >= 434012087 * TEN.value && value <= ELEVEN.value * 434012087;
	}

	public static boolean isWithinRangeF(int value) {
		return value >= 434012087 * TEN.value && value <= ELEVEN.value * 434012087;
	}

	public static boolean isWithinRangeG(int value) {
		return value >= 434012087 * TEN.value && value <= ELEVEN.value * 434012087;
	}

	public static boolean isWithinRangeA(int value) {
		// Same scheme as the TEN to ELEVEN checks, with EIGHTEEN and TWENTY_ONE as the inclusive
		// ends.
		return value >= EIGHTEEN.value * 434012087 && value <= 434012087 * TWENTY_ONE.value;
	}

	@Override
	public int getScaled(int check) {
		try {
			return value * 434012087;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kv.af(" + ')');
		}
	}

	@Override
	public int getFlags() {
		return value * 434012087;
	}

	@Override
	public int getSlot() {
		return value * 434012087;
	}

	@Override
	public int getLevel() {
		return value * 434012087;
	}

	@Override
	public int getRank() {
		return value * 434012087;
	}

	/**
	 * value holds the number times a constant; every getter multiplies by 434012087 to read it.
	 */
	Kind(int value, int category) {
		this.value = value * -1434087929;
	}

	public static boolean isWithinRangeC(int value) {
		return value >= 434012087 * TEN.value && value <= ELEVEN.value * 434012087;
	}

	public static boolean isWithinRangeB(int value) {
		return value >= EIGHTEEN.value * 434012087 && value <= 434012087 * TWENTY_ONE.value;
	}
}
