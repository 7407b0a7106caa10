/*
 * A list node holding parallel starts and spans arrays, where entry i covers the inclusive range
 * from starts[i] to starts[i] plus spans[i]. The lookup methods test one entry by index; the
 * static helpers copy buffer bytes, fall back from a task result and refresh registered listeners.
 */
package unnamed;

import java.util.Iterator;

public class Span extends LinkedNode {

	public final int baseIndex;

	public final int[] spans;

	public final int[] starts;

	public final int offset;

	public static final int DEFAULT_FLAGS = 16;

	static WorkQueue sharedQueue;

	static ResourceGroup sharedLookup;

	static final int MAX_LEN = 112;

	public static void copyPosition(Buffer target, Buffer source) {
		if(target == null) {
			target.getData();
		}

		// Copies bytes of source.data starting at offset 0, with a length derived from
		// source.position, into target.
		target.writeBytes(source.data, 0, 769523041 * source.position, 1987731840);
	}

	/**
	 * A null task yields a new value from ScriptStack.createSecureRandom instead of a result.
	 */
	public static Object getOrDefault(Task task) {
		return task != null?task.getResult():(Object)ScriptStack.createSecureRandom((byte)55);
	}

	public boolean containsBoth(int value, int index) {
		// Passes the 117 that isInSpanChecked requires, so it never reaches its
		// IllegalStateException.
		return this.isInSpanChecked(value, index, (byte)117);
	}

	/**
	 * An index outside starts yields false rather than an exception, and spans must be at least as
	 * long as starts. Example: starts[0]=10 and spans[0]=5 accept 10 through 15 and reject 16.
	 */
	public boolean containsAt(int value, int index) {
		if(index >= 0 && index < this.starts.length) {
			int start = this.starts[index];
			if(value >= start && value <= start + this.spans[index]) {
				return true;
			}
		}

		return false;
	}

	Span(int baseIndex, int offset, int[] spans, int[] starts, int unused) {
		this.baseIndex = baseIndex * -30925615;
		this.offset = 2081169951 * offset;
		this.spans = spans;
		this.starts = starts;
	}

	public boolean isInSpanChecked(int value, int index, byte check) {
		try {
			if(index >= 0 && index < this.starts.length) {
				if(check != 117) {
					throw new IllegalStateException();
				}

				int start = this.starts[index];
				if(value >= start && value <= start + this.spans[index]) {
					if(check != 117) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kw.ag(" + ')');
		}
	}

	/**
	 * Returns the stored array itself, so writes through it change this span.
	 */
	public int[] getSpans() {
		return this.spans;
	}

	public boolean isWithin(int value, int index) {
		return this.containsAt(value, index);
	}

	public boolean inSpanOf(int value, int index) {
		return this.containsAt(value, index);
	}

	public boolean spanContains(int value, int index) {
		return this.containsAt(value, index);
	}

	public int[] getStarts() {
		return this.starts;
	}

	public int getOffset() {
		return this.offset * -79767073;
	}

	public int getBaseIndex() {
		return this.baseIndex * -119948239;
	}

	static void notifyAll(int check) {
		try {
			Iterator iterator = ListenerRegistry.listeners.iterator();

			// Every registered listener must be a RefreshListener, otherwise the cast fails and the
			// error is wrapped below.
			while(iterator.hasNext()) {
				if(check == 543416809) {
					throw new IllegalStateException();
				}

				RefreshListener slot = (RefreshListener)iterator.next();
				slot.refresh(-531865633);
			}

		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "kw.ap(" + ')');
		}
	}
}
