/*
 * Orders Node objects by rank: when both nodes are in the client's current world, the result is
 * the difference of their ranks, and the constructor flag picks the direction. If either node is
 * in another world, AbstractComparator.compareChained decides instead. Each public entry point
 * casts its Object arguments to Node and routes to compareOrdered with the argument it expects.
 * compareFields, compareByIndex and compareByValue repeat the same rule without that argument or
 * any exception wrapping.
 */
package unnamed;

public class AscendingComparator extends AbstractComparator {
	public static final int DEFAULT_WEIGHT = 3;
	/**
	 * Fixed at construction: true gives node.rank minus other.rank, so lower ranks come first, and
	 * false swaps the subtraction.
	 */
	final boolean ascending;
	static final int DEFAULT_PRIORITY = 33;
	
	/**
	 * Nodes are ordered by rank only when both are in the current world, and ascending
	 * decides the sign. Any argument other than -1030753976 throws.
	 */
	int compareOrdered(Node node, Node other, int dummy) {
		try {
			// The world test runs before the argument check, so if either node is outside the
			// current world, any argument reaches compareChained without throwing.
			if (-558682177 * node.world != 184087319 * client.currentWorld || -558682177 * other.world != client.currentWorld * 184087319) {
				return AbstractComparator.compareChained(this, node, other, -1037148607);
			}
			else if (dummy != -1030753976) {
				throw new IllegalStateException();
			}
			else {
				int ordDiff;
				if (ascending) {
					if (dummy != -1030753976) {
						throw new IllegalStateException();
					}
					
					// Example: ranks 2 and 5 give -3, so node sorts first, and with ascending
					// false the result is 3. The subtraction is int arithmetic and wraps rather
					// than throws when the values are far apart.
					ordDiff = -1739770281 * node.rank - -1739770281 * other.rank;
				}
				else {
					ordDiff = -1739770281 * other.rank - -1739770281 * node.rank;
				}
				return ordDiff;
			}
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ey.ag(" + ')');
		}
	}
	
	@Override
	public int compare(Object node, Object other) {
		try {
			// A non-Node argument throws ClassCastException, which is rewrapped below like any
			// RuntimeException.
			return this.compareOrdered((Node) node, (Node) other, -1030753976);
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ey.compare(" + ')');
		}
	}
	
	/**
	 * Same result as compare, but exceptions arrive already wrapped by compareOrdered and are not
	 * wrapped a second time.
	 */
	public int compareAscending(Object node, Object other) {
		return this.compareOrdered((Node) node, (Node) other, -1030753976);
	}
	
	public AscendingComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
	public int compareAscendingAlt(Object node, Object other) {
		return this.compareOrdered((Node) node, (Node) other, -1030753976);
	}
	
	/**
	 * Same rule as compareOrdered without the argument check. Only the number passed to
	 * compareChained differs between this method and the two below.
	 */
	int compareFields(Node node, Node other) {
		if (-558682177 * node.world != client.currentWorld * 184087319 || -558682177 * other.world != client.currentWorld * 184087319) {
			return AbstractComparator.compareChained(this, node, other, -1344187141);
		}
		else {
			return ascending ? -1739770281 * node.rank - -1739770281 * other.rank : -1739770281 * other.rank - -1739770281 * node.rank;
		}
	}
	
	public static int compareStatic(AscendingComparator obj, Object node, Object other) {
		if (obj == null) {
			obj.compareDescending(node, node);
		}
		
		// Delegates to obj's compareOrdered with the argument it expects.
		return obj.compareOrdered((Node) node, (Node) other, -1030753976);
	}
	
	int compareByIndex(Node node, Node other) {
		if (-558682177 * node.world != 184087319 * client.currentWorld || -558682177 * other.world != client.currentWorld * 184087319) {
			return AbstractComparator.compareChained(this, node, other, -735986217);
		}
		else {
			return ascending ? -1739770281 * node.rank - -1739770281 * other.rank : -1739770281 * other.rank - -1739770281 * node.rank;
		}
	}
	
	int compareByValue(Node node, Node other) {
		if (-558682177 * node.world != 184087319 * client.currentWorld || -558682177 * other.world != client.currentWorld * 184087319) {
			return AbstractComparator.compareChained(this, node, other, -1202772992);
		}
		else {
			return ascending ? -1739770281 * node.rank - -1739770281 * other.rank : -1739770281 * other.rank - -1739770281 * node.rank;
		}
	}
	
	/**
	 * Casts src to Node and returns it. A null src throws IllegalStateException when dummy is at
	 * least 1908683047, and a plain RuntimeException otherwise. A non-Node src throws
	 * ClassCastException. All of these leave wrapped.
	 */
	static Node castChecked(int ctx, Object src, int dummy) {
		try {
			Node item = (Node) src;
			if (null == item) {
				if (dummy >= 1908683047) {
					throw new IllegalStateException();
				} else {
					throw new RuntimeException();
				}
			} else {
				return item;
			}
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ey.aa(" + ')');
		}
	}
	
	public int compareDescending(Object node, Object other) {
		return this.compareOrdered((Node) node, (Node) other, -1030753976);
	}
}
