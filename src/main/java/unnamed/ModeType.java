/*
 * Defines four fixed mode constants, NONE 0, FIRST 1, SECOND 2 and UNDEFINED -1, whose Indexed
 * accessors all return that code byte. The class also holds unrelated static helpers. Two of them
 * refresh or register pending scene entries on a WorldView: addOrUpdateEntry finds or creates an
 * entry, and for a new one calls updateTileInfo to read its tag data from the scene. The rest join
 * CharSequences, reset cached slot tables, hash a buffer span, validate an ArrayBuffer, and drop
 * cached singletons.
 */
package unnamed;

public class ModeType implements Indexed {

	public static final ModeType SECOND;
	public static final ModeType NONE;
	public static final ModeType FIRST;
	/**
	 * Code -1; it is set here, while the other three constants are built in the static block at
	 * the end.
	 */
	public static final ModeType UNDEFINED = new ModeType((byte) -1);
	final byte code;  
	public static final int DEFAULT_WIDTH = 35;
	public static final long UNSET_LONG = -1L;
	static final int BUFFER_SIZE = 1024;
	/**
	 * Concatenates count elements starting at from, writing "null" for null entries. Count 0
	 * returns "" and count 1 skips the builder. Larger counts make two passes, first summing
	 * lengths so the StringBuilder is sized exactly, then appending. Example: "ab", null, "c"
	 * gives capacity 7 and "abnullc". Every element must be a CharSequence or the cast fails.
	 */
	public static String joinRange(Object[] array, int from, int count, int check) {
		try {
			if (count == 0) {
				if (check != -923727372) throw new IllegalStateException();
				return "";
			}
			if (count == 1) {
				CharSequence sequence = (CharSequence) array[from];
				if (sequence == null) return "null";
				return sequence.toString();
			}
			int end = count + from;
			int length = 0;
			for (int index = from; index < end; index++) {
				if (check != -923727372) throw new IllegalStateException();
				CharSequence sequence = (CharSequence) array[index];
				if (sequence == null) {
					if (check != -923727372) throw new IllegalStateException();
					// Four is the length of the "null" text appended in the second pass, which
					// keeps the capacity equal to the final length.
					length += 4;
				} else {
					length += sequence.length();
				}
			}
			StringBuilder builder = new StringBuilder(length);
			for (int index = from; index < end; index++) {
				if (check != -923727372) throw new IllegalStateException();
				CharSequence sequence = (CharSequence) array[index];
				if (sequence == null) {
					if (check != -923727372) throw new IllegalStateException();
					builder.append("null");
				} else {
					builder.append(sequence);
				}
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.ag(" + ')');
		}
	}
	@Override
	public int getValueFor(int unused) {
		try {
			return this.code;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.af(" + ')');
		}
	}
	@Override
	public int getValue() {
		return this.code;
	}
	public static int getFieldValue(Container container) {
		if (container == null) container.load();
		return container.source.resolve(1918221568).fieldValue * -268537565;
	}
	@Override
	public int getLevel() {
		return this.code;
	}
	public static String getWidgetText(Definition definition) {
		return definition.name;
	}
	@Override
	public int getCode() {
		return this.code;
	}
	/**
	 * Looks up the SlotTable cached under i and does nothing if none is there. Otherwise it sets
	 * each id to -1 and each count to 0, looping over ids.length, so counts must be at least as
	 * long as ids.
	 */
	static void resetSlots(int i, int check) {
		try {
			SlotTable slot = (SlotTable) SlotTable.cache.get(i);
			if (null == slot) return;
			for (int j = 0; j < slot.ids.length; j++) {
				if (check >= -959111873) throw new IllegalStateException();
				slot.ids[j] = -1;
				slot.counts[j] = 0;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.as(" + ')');
		}
	}
	@Override
	public int getIndex() {
		return this.code;
	}
	/**
	 * values, copyValues and allValues each build a new array in the order NONE, FIRST, UNDEFINED,
	 * SECOND, which is not the order of the codes.
	 */
	public static ModeType[] values() {
		return new ModeType[] { NONE, FIRST, UNDEFINED, SECOND };
	}
	public static ModeType[] copyValues() {
		return new ModeType[] { NONE, FIRST, UNDEFINED, SECOND };
	}
	/**
	 * Computes a CRC32 over matrixOps.data between the two indices by delegating to
	 * Bounds2D.crc32.
	 */
	public static int computePathHash(Buffer matrixOps, int startIndex, int endIndex) {
		return Bounds2D.crc32(matrixOps.data, startIndex, endIndex, (byte) 95);
	}

	ModeType(byte code) {
		this.code = code;
	}

	/**
	 * Fetches the scene tag for the entry's position and fills in the entry's tagId, blockNorm and
	 * orientation. With no tag, col stays -1 and the other two stay 0.
	 */
	static final void updateTileInfo(WorldView component, PendingLoc entry, int check) {
		try {
			Scene canvas = component.scene;
			long flags = 0L;
			int col = -1;
			int blockNorm = 0;
			int val4 = 0; 
			// The amount picks the tag lookup: 0 wall, 1 decoration, 2 game object, 3 ground
			// decoration. Any other value leaves flags at 0.
			if (117248555 * entry.amount == 0) {
				if (check <= -1011429606) throw new IllegalStateException();
				flags = canvas.getWallTag(entry.index * -1487304567, -1938598795 * entry.direction, 440765807 * entry.stepSize);
			}
			if (117248555 * entry.amount == 1) {
				if (check <= -1011429606) throw new IllegalStateException();
				flags = canvas.getDecorationTag(entry.index * -1487304567, -1938598795 * entry.direction, entry.stepSize * 440765807);
			}
			if (117248555 * entry.amount == 2) {
				flags = Scene.getGameObjectTag(canvas, -1487304567 * entry.index, -1938598795 * entry.direction, entry.stepSize * 440765807);
			}
			if (117248555 * entry.amount == 3) {
				if (check <= -1011429606) throw new IllegalStateException();
				flags = canvas.getGroundDecorationTag(-1487304567 * entry.index, entry.direction * -1938598795, entry.stepSize * 440765807);
			}
			if (flags != 0L) {
				if (check <= -1011429606) throw new IllegalStateException();
				int d = canvas.getConfig(-1487304567 * entry.index, entry.direction * -1938598795, 440765807 * entry.stepSize, flags);
				// blockNorm takes the low 5 bits of the config and orientation takes bits 6 and 7.
				// Example: a config of 133 gives 133 & 31 = 5 and (133 >> 6) & 3 = 2.
				col = CacheHelper.extractHighBits(flags);
				blockNorm = d & 0x1f;
				val4 = d >> 6 & 0x3;
			}
			entry.tagId = 1776080829 * col;
			entry.blockNorm = -1349955515 * blockNorm;
			entry.orientation = -1780781519 * val4;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.ef(" + ')');
		}
	}

	/**
	 * Scans component.nodes for the first entry whose index, direction, stepSize and amount all
	 * equal the arguments. A match is reused; otherwise a new entry is created.
	 */
	static void addOrUpdateEntry(WorldView component, int index, int direction, int stepSize, int amount, 
			int duration, int repeatIndex, int speedTier, int axisMode, String[] entryIds, int easedValue, int originComp, byte check) {
		try {
			LinkedList2 cursor = component.nodes;
			PendingLoc entry = null;

			for (PendingLoc other = (PendingLoc) cursor.first(); other != null; other = (PendingLoc) LinkedList2.next(cursor)) {
				if (check == 0) throw new IllegalStateException();
				if (other.index * -1487304567 == index && other.direction * -1938598795 == direction) {
					if (check == 0) throw new IllegalStateException();
					if (440765807 * other.stepSize == stepSize) {
						if (check == 0) return;
						if (other.amount * 117248555 == amount) {
							if (check == 0) throw new IllegalStateException();
							entry = other;
							break;
						}
					}
				}
			}

			// A new entry gets its key fields and initial state, reads its tag data from the
			// scene, and is appended to the list. Tag data is read only here, so a reused entry
			// keeps the tag data it already had.
			if (entry == null) {
				if (check == 0) throw new IllegalStateException();
				entry = new PendingLoc();
				entry.index = index * 693792185;
				entry.amount = amount * -787932029;
				entry.direction = 342940637 * direction;
				entry.stepSize = stepSize * 1875407247;
				entry.state = -969880475;
				updateTileInfo(component, entry, 81131891);
				cursor.add(entry);
			}

			// These fields are overwritten for matched and new entries alike, so repeated calls
			// with the same key update one entry instead of adding duplicates.
			entry.duration = duration * 520923021;
			entry.repeatIndex = repeatIndex * 1295268321;
			entry.speedTier = 668349349 * speedTier;
			entry.easedValue = 332984441 * easedValue;
			entry.originComp = originComp * 122948083;

			entry.setAxisMode(axisMode, -2075192275);
			entry.setEntryIds(entryIds, -1329268821);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.dw(" + ')');
		}
	}

	/**
	 * Does nothing unless TitleImageState.ready is set. Otherwise it drops the cached singletons so
	 * they are rebuilt on next use.
	 */
	static void clearCaches(int check) {
		try {
			if (!TitleImageState.ready) {
				if (check >= -1788402997) return;
				return;
			}

			// Nulls every cached singleton, clears Settings.store, calls CacheLookup.update with 0
			// and 100, and resends the current cache file state with priority.
			ModelCache.instance = null;
			BaseComparator.secondary = null;
			Coordinates.instance = null;
			VolumeLevels.instance = null;
			TextureCache.instance = null;
			RecordComparator.sortCache = null;
			SpriteCache.instance = null;
			WidgetDrawer.scrollbarSprite = null;
			Ints.instance = null;
			Registry.instance = null;
			ArchiveCache.instance = null;
			AnimationCache.instance = null;
			ObjectCache.instance = null;
			SoundCache.instance = null;

			Settings.store.clear((byte) 26);
			CacheLookup.update(0, 100, 1447106108);

			ResourceFetcher.sendPriorityStatic(CacheFileState.current, true, 40028754);

			// The flag is cleared only after every earlier step succeeds. If one throws, ready
			// stays set and the next call runs the whole clear again.
			TitleImageState.ready = false;
			client.onCachesCleared(-1);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.ax(" + ')');
		}
	}

	/**
	 * Throws if slot is null, if kind is non-null and differs from the slot's kind, or if
	 * requireResizable is set and the slot is not resizable. A null kind skips the type test, and
	 * every failure is rethrown wrapped.
	 */
	static void validateSlot(ArrayBuffer slot, ElementKind kind, boolean requireResizable, int check) {
		try {
			if (slot == null) {
				if (check <= -499109713) throw new IllegalStateException();
				throw new RuntimeException();
			}
			if (null != kind) {
				if (check <= -499109713) return;
				if (slot.kind != kind) {
					if (check <= -499109713) throw new IllegalStateException();
					throw new RuntimeException();
				}
			}
			if (requireResizable && !slot.resizable) {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "gl.ah(" + ')');
		}
	}
	public static ModeType[] allValues() {
		return new ModeType[] { NONE, FIRST, UNDEFINED, SECOND };
	}
	static {
		SECOND = new ModeType((byte) 2);
		NONE = new ModeType((byte) 0);
		FIRST = new ModeType((byte) 1);
	}
}
