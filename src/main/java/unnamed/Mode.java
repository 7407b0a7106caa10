/*
 * Three shared Mode instances keep flags and rank in scaled form, and every Indexed getter reports
 * the same rank-derived value. dispatchCode handles one script opcode by pushing onto
 * ScriptStack's int stack.
 */
package unnamed;

public class Mode implements Indexed {

	public final int flags;

	final int rank;

	static final Mode NONE_MODE;

	public static final Mode ANY_MODE;

	static final Mode FIRST_MODE;

	static SoundVolumes handlerCache = new SoundVolumes();

	static {
		NONE_MODE = new Mode(0, 0);
		FIRST_MODE = new Mode(1, 1);
		ANY_MODE = new Mode(2, 2);
	}

	@Override
	public int getScaled(int check) {
		try {
			return rank * 1154629899;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ku.af(" + ')');
		}
	}

	@Override
	public int getRank() {
		return rank * 1154629899;
	}

	@Override
	public int getFlags() {
		return rank * 1154629899;
	}

	@Override
	public int getLevel() {
		return rank * 1154629899;
	}

	@Override
	public int getSlot() {
		return rank * 1154629899;
	}

	/**
	 * Only code 13337 is handled: with check above 1609352118 it pushes ScriptStack.value, read
	 * through a multiplier, and returns 1; any other code returns 2 and leaves the stack
	 * untouched.
	 */
	static int dispatchCode(int code, LightMath math, boolean flag, int check) {
		try {
			if(code == 13337) {
				if(check <= 1609352118) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = -1836333957 * ScriptStack.value;
					return 1;
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ku.ch(" + ')');
		}
	}

	Mode(int flags, int rank) {
		this.flags = flags * -1727783245;
		this.rank = -1662287197 * rank;
	}

	public static Mode[] values() {
		return new Mode[]{ANY_MODE, NONE_MODE, FIRST_MODE};
	}
}
