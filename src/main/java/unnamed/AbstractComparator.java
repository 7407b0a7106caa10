/*
 * Keeps a singly linked chain of Comparators through the next field and compares pairs of
 * FriendEntry values by handing them to the comparator in next. The static and instance attach
 * methods walk down the chain while each link is an AbstractComparator, then store the new
 * comparator in the first empty next slot. The compare helpers return 0 when nothing is attached,
 * so a subclass can pass ties on to the rest of the chain. Some helpers catch a RuntimeException
 * and rethrow it through FriendManager.wrapException with a short tag string.
 */
package unnamed;

import java.util.Comparator;

public abstract class AbstractComparator implements Comparator {

	/**
	 * Successor in the chain; null marks the tail, and every compare helper then reports the pair
	 * as equal (0).
	 */
	Comparator next;

	static final int MAX_DEPTH = 123;

	static MapSprite cache;

	/**
	 * Appends at the chain's end: an empty head.next takes the comparator, and an
	 * AbstractComparator successor continues the walk. If next already holds a plain Comparator,
	 * nothing is attached and the call returns without error.
	 */
	public static void attachChain(AbstractComparator head, Comparator comparator) {
		if (null == head.next) {
			head.next = comparator;
		}
		else if (head.next instanceof AbstractComparator) {
			((AbstractComparator) head.next).appendComparator(comparator, -287751096);
		}
	}

	public static int compareChained(AbstractComparator head, FriendEntry first, FriendEntry second, int seed) {
		if (head == null) {
			return head.compareGuarded(first, first, seed);
		}
		try {
			if (null == head.next) {
				return 0;
			}
			return head.next.compare(first, second);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("rg.aq(").append(')')
					.toString());
		}
	}

	/**
	 * Recursive step of the append walk; each deeper call passes 172357871, so the
	 * IllegalStateException can only be thrown at the level whose caller passed -696778148 while
	 * next is an AbstractComparator.
	 */
	final void appendComparator(Comparator comparator, int flag) {
		try {
			if (null == this.next) {
				this.next = comparator;
			}
			else if (this.next instanceof AbstractComparator) {
				if (flag == -696778148) {
					throw new IllegalStateException();
				}
				((AbstractComparator) this.next).appendComparator(comparator, 172357871);
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("rg.as(").append(')')
					.toString());
		}
	}

	/**
	 * Forwards to next without wrapping exceptions; with next null, any pair compares as 0.
	 */
	protected final int compareToNext(FriendEntry first, FriendEntry second) {
		if (null == next) {
			return 0;
		}
		return next.compare(first, second);
	}

	@Override
    public boolean equals(Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("rg.equals(").append(')')
					.toString());
		}
	}

	/**
	 * Identity test, true only when obj is this same instance.
	 */
	public boolean isSameAsObject(Object obj) {
		return this == obj;
	}

	protected AbstractComparator() {
		// empty
	}

	/**
	 * Object.equals, which compares references, so this gives the same answer as isSameAsObject.
	 */
	public boolean isSameReference(Object obj) {
		return super.equals(obj);
	}

	protected final int compareDelegate(FriendEntry first, FriendEntry second) {
		if (null == next) {
			return 0;
		}
		return next.compare(first, second);
	}

	protected final int compareGuarded(FriendEntry first, FriendEntry second, int seed) {
		try {
			if (null == next) {
				return 0;
			}
			return next.compare(first, second);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("rg.aq(").append(')')
					.toString());
		}
	}

	/**
	 * When head is not null, this attaches in the same way as attachChain.
	 */
	public static void attachToChain(AbstractComparator head, Comparator comparator) {
		if (head == null) {
			head.attachDelegate(comparator);
		}

		if (null == head.next) {
			head.next = comparator;
		}
		else if (head.next instanceof AbstractComparator) {
			((AbstractComparator) head.next).appendComparator(comparator, -1066269785);
		}
	}

	public static int compareHead(AbstractComparator head, FriendEntry first, FriendEntry second) {
		if (null == head.next) {
			return 0;
		}
		return head.next.compare(first, second);
	}

	public boolean isIdentical(Object obj) {
		return super.equals(obj);
	}

	public static int compareFirst(AbstractComparator head, FriendEntry first, FriendEntry second) {
		if (null == head.next) {
			return 0;
		}
		return head.next.compare(first, second);
	}

	/**
	 * Instance form of attachChain, with this object as the head.
	 */
	final void attachDelegate(Comparator comparator) {
		if (null == next) {
			next = comparator;
		}
		else if (next instanceof AbstractComparator) {
			((AbstractComparator) next).appendComparator(comparator, -1066269785);
		}
	}
}
