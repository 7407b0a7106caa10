/*
 * Three fixed tiers, each built from a minimum level, a maximum level and a threshold, which the
 * constructor stores scaled by fixed factors. The tests read a value back through a second factor
 * and compare a float against it, with equality counting as passing. isAboveThreshold, isAtLeast
 * and the static isAbove test the threshold, while isAboveMinimum tests the minimum.
 */
package unnamed;

public class Tier {

	public static final Tier HIGH = new Tier(1, 0, 3);

	public static final Tier MEDIUM = new Tier(0, 1, 2);

	final int minLevel;

	public static final Tier LOW = new Tier(2, 2, 0);

	final int maxLevel;

	final int threshold;

	static int instanceCount;

	static int lastIndex;

	static final int MAX_LEVEL = 27;

	public static boolean isAbove(Tier tier, float value, int guard) {

		if (tier == null) {
			return tier.isAboveMinimum(value, guard);
		}

		try {
			boolean result;
			if (value >= tier.threshold * -377844289) {
				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hf.ag(" + ')');
		}
	}

	Tier(int minLevel, int maxLevel, int threshold) {

		this.minLevel = 1757837729 * minLevel;
		this.maxLevel = maxLevel * -754804347;
		this.threshold = threshold * 745300543;
	}

	boolean isAboveThreshold(float value) {

		return value >= this.threshold * -377844289;
	}

	boolean isAtLeast(float value) {

		return value >= this.threshold * -377844289;
	}

	boolean isAboveMinimum(float value, int guard) {

		boolean result;
		try {
			if (value >= this.minLevel * 682076769) {
				result = true;
			} else {
				result = false;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "hf.ag(" + ')');
		}

		return result;
	}
}
