/*
 * Orders Node objects by comparing FriendEntry.getSortKey values through
 * SanitizedText.compareValues when both nodes are in the client's current world. Otherwise
 * AbstractComparator.compareChained decides. The constructor flag picks which node's key goes
 * first. compare, compareObjects and compareStatic all route to compareInternal, and
 * compareReversed repeats its rule without the argument check or wrapping. Two static helpers sit
 * alongside: fillTileData fills three parallel arrays from an offset group, and toByteArray yields
 * bytes from a byte array or a ByteBlock.
 */
package unnamed;

public class ReverseComparator extends AbstractComparator {
	static final int ROW_SIZE = 66;
	/**
	 * true passes a's key first, and false passes b's key first, which flips the order.
	 */
	final boolean reversed;
	public static String label;
	static final int TILE_KEY = 1076101519;
	public static final int MAX_LEVEL = 84;
	static final int LEVEL_SHIFT = 8;
	public static short[][] tileTable;
	
	/**
	 * Sort keys decide the order only when both nodes are in the current world. Otherwise
	 * compareChained decides. Any argument other than 3202 throws IllegalStateException, wrapped.
	 */
	int compareInternal(Node a, Node b, short dummy) {
		try {
			// The argument check runs only after a is found in the current world. If a is
			// elsewhere, any argument reaches compareChained.
			if (-558682177 * a.world == 184087319 * client.currentWorld) {
				if (dummy != 3202) {
					throw new IllegalStateException();
				}
				if (-558682177 * b.world == 184087319 * client.currentWorld) {
					int result;
					if (reversed) {
						if (dummy != 3202) {
							throw new IllegalStateException();
						}
						// The else branch passes the same two keys in swapped order to reverse the
						// ordering.
						result = SanitizedText.compareValues(FriendEntry.getSortKey(a, -1060460404), FriendEntry.getSortKey(b, 606534142), (byte) 4);
					}
					else {
						result = SanitizedText.compareValues(FriendEntry.getSortKey(b, -375208213), FriendEntry.getSortKey(a, 2116489243), (byte) 4);
					}
					
					return result;
				}
			}
			return AbstractComparator.compareChained(this, a, b, -1456917131);
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ev.ag(" + ')');
		}
	}
	
	@Override
	public int compare(Object a, Object b) {
		try {
			// A non-Node argument throws ClassCastException, which is rewrapped below.
			return this.compareInternal((Node) a, (Node) b, (short) 3202);
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ev.compare(" + ')');
		}
	}
	
	public int compareObjects(Object a, Object b) {
		return this.compareInternal((Node) a, (Node) b, (short) 3202);
	}
	
	public ReverseComparator(boolean reversed) {
		this.reversed = reversed;
	}
	
	/**
	 * Same rule as compareInternal with no argument check and no exception wrapping.
	 */
	int compareReversed(Node a, Node b) {
		if (-558682177 * a.world != 184087319 * client.currentWorld || -558682177 * b.world != 184087319 * client.currentWorld) {
			return AbstractComparator.compareChained(this, a, b, -704357405);
		}
		else {
			int revresult;
			if (reversed) {
				revresult = SanitizedText.compareValues(FriendEntry.getSortKey(a, 1171886570), FriendEntry.getSortKey(b, 1422594499), (byte) 4);
			}
			else {
				revresult = SanitizedText.compareValues(FriendEntry.getSortKey(b, 1345019032), FriendEntry.getSortKey(a, -1631736169), (byte) 4);
			}
			return revresult;
		}
	}
	
	/**
	 * For each offset in group idx of DateState.offsetGroups, writes three values at index i: a
	 * computed key, the tileData cell shifted by that offset's x and y deltas, and an adjusted
	 * y-based value. keys, gfx and posAnim must each be at least as long as the group. An index
	 * outside any array throws ArrayIndexOutOfBoundsException, which is wrapped.
	 */
	public static void fillTileData(int idx, int[][][] tileData, int plane, int x, int y, int[] keys, int[] gfx, int[] posAnim, int base) {
		try {
			int[] offsets = DateState.offsetGroups[idx];
			
			for (int i = 0; i < offsets.length; ++i) {
				keys[i] = ResourceLoader.computeOffset(offsets[i], x, (byte) 46);
				// Example: an offset o with offsetX[o] = 1 and offsetY[o] = -1 reads
				// tileData[plane][x + 1][y - 1].
				gfx[i] = tileData[plane][x + DateState.offsetX[offsets[i]]][DateState.offsetY[offsets[i]] + y];
				posAnim[i] = DateState.adjustOffset(offsets[i], y, 1986970358);
			}
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ev.ag(" + ')');
		}
	}
	
	public static int compareStatic(ReverseComparator obj, Object a, Object b) {
		if (obj == null) {
			obj.compare(a, a);
		}
		
		// Delegates to obj's compareInternal with the argument it expects.
		return obj.compareInternal((Node) a, (Node) b, (short) 3202);
	}
	
	/**
	 * Returns null for a null src. For a byte[] it returns that array or a copy, depending on
	 * copy. For a ByteBlock it returns block.getBytes whatever copy is. Any other type throws
	 * IllegalArgumentException, wrapped. Every accepted case also requires dummy to be -41679015.
	 */
	public static byte[] toByteArray(Object src, boolean copy, int dummy) {
		try {
			if (src == null) {
				if (dummy != -41679015) {
					throw new IllegalStateException();
				}
				return null;
			}
			else if (src instanceof byte[]) {
				if (dummy != -41679015) {
					throw new IllegalStateException();
				}
				else {
					byte[] bytes = (byte[]) src;
					// With copy false the caller shares the array, so a write through either
					// reference is seen by both.
					return copy ? ByteBlock.copyArray(bytes) : bytes;
				}
			}
			else if (src instanceof ByteBlock) {
				if (dummy != -41679015) {
					throw new IllegalStateException();
				}
				else {
					ByteBlock block = (ByteBlock) src;
					return block.getBytes(-387655618);
				}
			}
			else {
				throw new IllegalArgumentException();
			}
		} catch (final RuntimeException e) {
			throw FriendManager.wrapException(e, "ev.af(" + ')');
		}
	}
	
	
}
