/*
 * Four shared Code instances, NONE through THREE, keep a code and an id in scaled form, and every
 * Indexed getter reports the same value read back from id. Static helpers sit alongside:
 * hasPending inspects GlobalQueues for pending work or a playing first track, and putByte pushes
 * onto an IntStack.
 */
package unnamed;

public class Code implements Indexed {

	Code(int code, int id) {
		this.code = code * -2019303119;
		this.id = 1489045185 * id;
	}

	public final int code;

	int id;

	static final Code ONE;

	static final Code TWO;

	public static final Code NONE;

	static final int MAX_SLOT = 15;

	static final Code THREE;

	static {
		NONE = new Code(0, 0);
		ONE = new Code(1, 1);
		TWO = new Code(2, 2);
		THREE = new Code(3, 3);
	}

	/**
	 * True whenever GlobalQueues.pending has entries; otherwise the first queue entry, cast to
	 * MidiTrack, decides through its player, and an empty queue, a null first entry or a track
	 * without a player gives false. check must not be -1823872004.
	 */
	public static boolean hasPending(int check) {
		try {
			if(GlobalQueues.pending.isEmpty()) {
				if(!GlobalQueues.queue.isEmpty() && null != GlobalQueues.queue.get(0)) {
					if(check == -1823872004) {
						throw new IllegalStateException();
					}

					if(((MidiTrack)GlobalQueues.queue.get(0)).player != null) {
						return ((MidiTrack)GlobalQueues.queue.get(0)).player.isPlaying((byte)23);
					}

					if(check == -1823872004) {
						throw new IllegalStateException();
					}
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kr.ax(" + ')');
		}
	}

	public static void putByte(IntStack stack, int value) {
		stack.data[(stack.position += -800141529) * -1816153961 - 1] = value;
	}

	/** Whether the track has a player to sound it (it has started). */
	public static boolean hasDestination(MidiTrack group) {
		return null != group.player;
	}

	@Override
	public int getScaled(int check) {
		try {
			return id * 576751937;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kr.af(" + ')');
		}
	}

	@Override
	public int getRank() {
		return id * 576751937;
	}

	@Override
	public int getFlags() {
		return id * 576751937;
	}

	@Override
	public int getLevel() {
		return id * 576751937;
	}

	@Override
	public int getSlot() {
		return id * 576751937;
	}

	/**
	 * Builds a fresh array on each call, so callers may overwrite it without touching the shared
	 * instances.
	 */
	public static Code[] copyValues() {
		return new Code[]{NONE, ONE, TWO, THREE};
	}

	public static Code[] values() {
		return new Code[]{NONE, ONE, TWO, THREE};
	}
}
