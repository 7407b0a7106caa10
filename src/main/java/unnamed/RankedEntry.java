/*
 * Defines a friend-list entry that can be sorted by where each friend is, by two flags and by
 * rank. Every instance compare override casts its argument to RankedEntry and passes it to
 * compareDetailed with one fixed mode value. compareRank, compareLevel, compareRelative and the
 * static compareOrder and compareByPriority follow the same order of checks without the mode guard
 * or exception wrapping. That order is: the current world first, then any nonzero world, then
 * members, then priority, then rank. Stored world and rank values and client.currentWorld are
 * multiplied by fixed constants before they are compared.
 */
package unnamed;

import net.runelite.api.Friend;

public class RankedEntry extends Node implements Friend {

	/**
	 * When world and members ties hold, an entry with this set sorts before one without it; it
	 * starts false.
	 */
	boolean priority;
	/**
	 * Set entries sort before unset ones once the world checks tie; it is checked before priority.
	 */
	boolean members;

	/**
	 * Hands the value, Messages.authorizationType and a fixed int to HttpHeaders.setAuthorization
	 * for the given headers.
	 */
	public static void submitRequest(HttpHeaders headers, String value) {
		if (headers == null)
			headers.addHeader(value, value);
		HttpHeaders.setAuthorization(headers, Messages.authorizationType, value, -1327243219);
	}

	@Override
	public int compareFlags(Object other) {
		// The cast runs outside any try, so a non-RankedEntry argument throws ClassCastException
		// unwrapped.
		return compareDetailed((RankedEntry) other, -345583485);
	}

	// Entries on the current world come first, then online ones, then members, then priority, then by rank
	int compareDetailed(RankedEntry other, int mode) {
		try {
			if (client.currentWorld * 184087319 == world * -558682177 && 184087319 * client.currentWorld != other.world * -558682177) {
				// Every caller in this file passes -345583485, so these guards pass; any other
				// mode throws here once a branch is reached, and the catch below wraps the
				// exception.
				if (mode != -345583485) throw new IllegalStateException();
				return -1;
			}
			// Reached when both or neither entry is on the current world; this returns 1 only when
			// the other is on it and this one is not.
			if (-558682177 * other.world == client.currentWorld * 184087319) {
				if (mode != -345583485) throw new IllegalStateException();
				if (-558682177 * world != 184087319 * client.currentWorld) {
					if (mode != -345583485) throw new IllegalStateException();
					return 1;
				}
			}
			// Once the current-world checks tie, an entry with a nonzero scaled world beats one
			// with zero.
			if (0 != world * -558682177) {
				if (mode != -345583485) throw new IllegalStateException();
				if (-558682177 * other.world == 0) {
					if (mode != -345583485) throw new IllegalStateException();
					return -1;
				}
			}
			if (0 != -558682177 * other.world) {
				if (mode != -345583485) throw new IllegalStateException();
				if (0 == -558682177 * world)
					return 1;
			}
			if (members && !other.members) {
				if (mode != -345583485) throw new IllegalStateException();
				return -1;
			}
			if (!members) {
				if (mode != -345583485) throw new IllegalStateException();
				if (other.members) {
					if (mode != -345583485) throw new IllegalStateException();
					return 1;
				}
			}
			if (priority) {
				if (mode != -345583485) throw new IllegalStateException();
				if (!other.priority) {
					if (mode != -345583485) throw new IllegalStateException();
					return -1;
				}
			}
			if (!priority) {
				if (mode != -345583485) throw new IllegalStateException();
				if (other.priority) {
					if (mode != -345583485) throw new IllegalStateException();
					return 1;
				}
			}
			// Both scaled worlds are now zero or both nonzero. With nonzero worlds, scaled ranks 3
			// and 5 give 3 - 5 = -2, so the lower rank comes first; with zero worlds the
			// subtraction flips to 5 - 3 = 2, putting the higher rank first.
			if (0 != world * -558682177) {
				if (mode != -345583485) throw new IllegalStateException();
				return rank * -1739770281 - -1739770281 * other.rank;
			}
			return -1739770281 * other.rank - -1739770281 * rank;
		} catch (RuntimeException runtime_exception) {
			// Any RuntimeException from the body, including a mode mismatch, goes to
			// FriendManager.wrapException with this method's tag, and the result is thrown.
			throw FriendManager.wrapException(runtime_exception,
					"rq.ag(" + ')');
		}
	}

	@Override
	public int compareToNode(FriendEntry other) {
		return compareDetailed((RankedEntry) other, -345583485);
	}

	@Override
	public int compareTo(Object other) {
		try {
			// Unlike compareFlags, the cast is inside the try, so a wrong argument type is wrapped
			// with the compareTo tag.
			return compareDetailed((RankedEntry) other, -345583485);
		} catch (RuntimeException runtime_exception) {
			throw FriendManager.wrapException(runtime_exception,
					"rq.compareTo(" + ')');
		}
	}

	@Override
	public int compareObject(Object other) {
		return compareDetailed((RankedEntry) other, -345583485);
	}

	@Override
	public int compareAny(Object other) {
		return compareDetailed((RankedEntry) other, -345583485);
	}

	public static int compareOrder(RankedEntry other1, RankedEntry other2) {
		// Static form taking both entries. A negative result puts other1 first. Each side is
		// scaled by the constants written here.
		if (client.currentWorld * 766803617 == other1.world * -558682177
				&& 2026346340 * client.currentWorld != other2.world * -373557159)
			return -1;
		else if (-558682177 * other2.world == client.currentWorld * 184087319
				&& 713693403 * other1.world != 184087319 * client.currentWorld)
			return 1;
		else if (0 != other1.world * -558682177 && -558682177 * other2.world == 0)
			return -1;
		else if (0 != -558682177 * other2.world && 0 == -558682177 * other1.world)
			return 1;
		else if (other1.members && !other2.members)
			return -1;
		else if (!other1.members && other2.members)
			return 1;
		else if (other1.priority && !other2.priority)
			return -1;
		else if (!other1.priority && other2.priority)
			return 1;
		else if (0 != other1.world * 1616510756)
			return other1.rank * -1739770281 - 825803419 * other2.rank;
		else return -1739770281 * other2.rank - -1884227366 * other1.rank;
	}

	/**
	 * True unless the scaled plane equals -1.
	 */
	public static boolean hasValidIndex(TileCoord coord) {
		return -1 != -1664990521 * coord.plane;
	}

	/**
	 * Applies the same checks and multipliers as compareDetailed, with no mode argument and no
	 * exception wrapping.
	 */
	int compareRank(RankedEntry other) {
		if (client.currentWorld * 184087319 == world * -558682177 && 184087319 * client.currentWorld != other.world * -558682177)
			return -1;
		else if (-558682177 * other.world == client.currentWorld * 184087319
				&& -558682177 * world != 184087319 * client.currentWorld)
			return 1;
		else if (0 != world * -558682177 && -558682177 * other.world == 0)
			return -1;
		else if (0 != -558682177 * other.world && 0 == -558682177 * world)
			return 1;
		else if (members && !other.members)
			return -1;
		else if (!members && other.members)
			return 1;
		else if (priority && !other.priority)
			return -1;
		else if (!priority && other.priority)
			return 1;
		else if (0 != world * -558682177)
			return rank * -1739770281 - -1739770281 * other.rank;
		else return -1739770281 * other.rank - -1739770281 * rank;
	}

	/**
	 * Keeps compareDetailed's order of checks but scales each value by the constants written on
	 * each line.
	 */
	int compareLevel(RankedEntry other) {
		if (client.currentWorld * 1306544492 == world * -558682177 && -448395625 * client.currentWorld != other.world * -558682177)
			return -1;
		else if (859165792 * other.world == client.currentWorld * 202968867
				&& 171154799 * world != 184087319 * client.currentWorld)
			return 1;
		else if (0 != world * -1455971124 && -558682177 * other.world == 0)
			return -1;
		else if (0 != -558682177 * other.world && 0 == 1972077240 * world)
			return 1;
		else if (members && !other.members)
			return -1;
		else if (!members && other.members)
			return 1;
		else if (priority && !other.priority)
			return -1;
		else if (!priority && other.priority)
			return 1;
		else if (0 != world * -291861242)
			return rank * -1808982279 - -1735179730 * other.rank;
		else return 93564995 * other.rank - -1739770281 * rank;
	}

	@Override
	public int compareWithIndex(FriendEntry other, int me) {
		try {
			// The cast sits inside the try, so a ClassCastException gets this method's tag.
			return compareDetailed((RankedEntry) other, -345583485);
		} catch (RuntimeException runtime_exception) {
			throw FriendManager.wrapException(runtime_exception,
					"rq.at(" + ')');
		}
	}

	/**
	 * Matches compareRank with other1 in the place of this, using the same multipliers.
	 */
	public static int compareByPriority(RankedEntry other1, RankedEntry other2) {
		if (client.currentWorld * 184087319 == other1.world * -558682177 && 184087319 * client.currentWorld != other2.world * -558682177)
			return -1;
		else if (-558682177 * other2.world == client.currentWorld * 184087319
				&& -558682177 * other1.world != 184087319 * client.currentWorld)
			return 1;
		else if (0 != other1.world * -558682177 && -558682177 * other2.world == 0)
			return -1;
		else if (0 != -558682177 * other2.world && 0 == -558682177 * other1.world)
			return 1;
		else if (other1.members && !other2.members)
			return -1;
		else if (!other1.members && other2.members)
			return 1;
		else if (other1.priority && !other2.priority)
			return -1;
		else if (!other1.priority && other2.priority)
			return 1;
		else if (0 != other1.world * -558682177)
			return other1.rank * -1739770281 - -1739770281 * other2.rank;
		else return -1739770281 * other2.rank - -1739770281 * other1.rank;
	}

	/**
	 * Same order of checks as compareRank, with each operand scaled by the constants given on its
	 * line.
	 */
	int compareRelative(RankedEntry other) {
		if (client.currentWorld * 184087319 == world * 1037151112 && 370492085 * client.currentWorld != other.world * 821065243)
			return -1;
		else if (-558682177 * other.world == client.currentWorld * 184087319
				&& 583328211 * world != -1079826265 * client.currentWorld)
			return 1;
		else if (0 != world * -558682177 && -558682177 * other.world == 0)
			return -1;
		else if (0 != -1291082958 * other.world && 0 == -431383621 * world)
			return 1;
		else if (members && !other.members)
			return -1;
		else if (!members && other.members)
			return 1;
		else if (priority && !other.priority)
			return -1;
		else if (!priority && other.priority)
			return 1;
		else if (0 != world * -389868802)
			return rank * -1739770281 - 475449519 * other.rank;
		else return 1786184241 * other.rank - -1476397343 * rank;
	}

	/**
	 * The body is empty, so both flags start false.
	 */
	RankedEntry() {

	}

	@Override
	public int compareEntry(FriendEntry other) {
		return compareDetailed((RankedEntry) other, -345583485);
	}
}
