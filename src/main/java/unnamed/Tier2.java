package unnamed;

/**
 * Fixed instances ZERO to FOUR, whose index and weight are equal. Both are stored scaled.
 */
public class Tier2 implements Indexed {
	static final Tier2 ZERO = new Tier2(0, 0);
	static final Tier2 ONE = new Tier2(1, 1);
	static final Tier2 TWO = new Tier2(2, 2);
	static final Tier2 THREE = new Tier2(3, 3);
	static final Tier2 FOUR = new Tier2(4, 4);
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

	/**
	 * Only space, newline and tab count. Carriage return and other characters do not.
	 */
	public static boolean isWhitespace(TextField field, int c) {
		if (field == null) {
			field.caret();
		}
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

	Tier2(int index, int weight) {
		this.index = 510254117 * index;
		this.weight = -34409711 * weight;
	}

	static byte[][] scratch;
}
