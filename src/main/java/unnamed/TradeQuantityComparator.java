/*
 * Orders Key objects by a scaled product of their offer's totalQuantity, returning -1, 0 or 1. The
 * compare method and compareBy6, compareBy29 and compareBy35 cast both arguments to Key and
 * delegate to the static compareChecked with a positive guard byte, so its guard checks never
 * throw for them. Runtime failures are rethrown through FriendManager.wrapException with a text
 * label. Equality defers to Object.equals, and readSlot reads a Bucket's valueStack.
 */
package unnamed;

import java.util.Comparator;

final class TradeQuantityComparator implements Comparator {
	static final int DEFAULT_WEIGHT = 23;

	final int compareSpans(Key key1, Key key2, byte guard) {
		try {
			// Both sides are multiplied by the same constant in int arithmetic, which wraps on
			// overflow, so the order of the products can differ from the order of the raw
			// totalQuantity values.
			boolean flag = -1194010479 * key1.offer.totalQuantity < -1194010479 * key2.offer.totalQuantity;
			if (flag) {
				if (guard <= 0)
					throw new IllegalStateException();
				return -1;
			}
			flag = key2.offer.totalQuantity * -1194010479 == key1.offer.totalQuantity * -1194010479;
			if (flag) {
				if (guard <= 0)
					throw new IllegalStateException();
				return 0;
			}
			return 1;
		} catch (RuntimeException runtimeexception) {
			// A runtime failure, such as a null key or offer, is rethrown through
			// FriendManager.wrapException tagged with a label.
			throw FriendManager.wrapException(runtimeexception, new StringBuilder().append("ma.ag(").append(')').toString());
		}
	}

	final int compareSequence(Key key1, Key key2) {
		// Gives the same three-way result as compareChecked with a positive guard, but has no
		// guard and wraps no exceptions.
		return -1194010479 * key1.offer.totalQuantity < -1194010479 * key2.offer.totalQuantity ? -1 : key2.offer.totalQuantity * -1194010479 == key1.offer.totalQuantity * -1194010479 ? 0 : 1;
	}

	final int compareOrdinals(Key key1, Key key2) {
		return -1194010479 * key1.offer.totalQuantity < -1194010479 * key2.offer.totalQuantity ? -1 : key2.offer.totalQuantity * -1194010479 == key1.offer.totalQuantity * -1194010479 ? 0 : 1;
	}

	public final int compareBy29(Object obj, Object other) {
		return compareChecked(this, (Key) obj, (Key) other, (byte) 29);
	}

	public static final int readSlot(Bucket bucket, int index) {
		// Masking with 31 keeps the index within 0..31, so index 37 reads slot 5.
		return bucket.valueStack[index & 31];
	}

	public final boolean objectEquals(Object obj) {
		return super.equals(obj);
	}

	public final int compareBy6(Object obj, Object other) {
		return compareChecked(this, (Key) obj, (Key) other, (byte) 6);
	}

	public static final boolean equalsViaSuper(TradeQuantityComparator comparator, Object obj) {
		if (comparator == null)
			comparator.compareBy35(obj, obj);
		return comparator.superEquals(obj);
	}

	final int compareRanks(Key key1, Key key2) {
		// Each side and each test uses its own multiplier, so for the same keys this result can
		// differ from compareChecked.
		return 1504924163 * key1.offer.totalQuantity < 1480138461 * key2.offer.totalQuantity ? -1 : key2.offer.totalQuantity * -1244378186 == key1.offer.totalQuantity * -1194010479 ? 0 : 1;
	}

	public final boolean referenceEquals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * Returns -1, 0 or 1 from the products of offer.totalQuantity. The guard matters only when the first key is
	 * less than or equal to the second: then a guard of zero or below throws
	 * IllegalStateException. Every caller here passes a positive guard.
	 */
	public static final int compareChecked(TradeQuantityComparator comparator, Key key1, Key key2, byte guard) {
		if (comparator == null)
			comparator.compareSpans(key1, key1, guard);
		try {
			int i;
			boolean flag = -1194010479 * key1.offer.totalQuantity < -1194010479 * key2.offer.totalQuantity;
			if (flag) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				i = -1;
			} else {
				// Reached only when key1's product is not below key2's: equal products give 0,
				// anything else gives 1.
				flag = key2.offer.totalQuantity * -1194010479 == key1.offer.totalQuantity * -1194010479;
				if (flag) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					i = 0;
				} else
					i = 1;
			}
			return i;
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, new StringBuilder().append("ma.ag(").append(')').toString());
		}
	}

	public final int compareBy35(Object obj, Object other) {
		return compareChecked(this, (Key) obj, (Key) other, (byte) 35);
	}

	public int compare(Object object, Object other) {
		try {
			// The guard 125 is positive, so no IllegalStateException is thrown here; an argument
			// that is not a Key fails the cast and is wrapped below.
			return compareChecked(this, (Key) object, (Key) other, (byte) 125);
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, new StringBuilder().append("ma.compare(").append(')').toString());
		}
	}

	public boolean equals(Object object) {
		try {
			// Equality is identity, inherited from Object.
			return super.equals(object);
		} catch (RuntimeException runtimeexception) {
			throw FriendManager.wrapException(runtimeexception, new StringBuilder().append("ma.equals(").append(')').toString());
		}
	}

	private boolean superEquals(Object obj) {
		return super.equals(obj);
	}
}
