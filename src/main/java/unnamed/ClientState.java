/*
 * Keeps per-client interface state over the stores passed to InterfaceStore: a cache of
 * WidgetFlags entries, the focused component and a WidgetDragState for drags. computeFlags and
 * getPlane read a component's settings from a cached entry when one matches its id and index, else
 * from its scaled modelIndex. The query methods build on those two values: bits 17 to 19 of the
 * flags give how many parentId links to climb, further bits gate labels, and plane bits gate
 * options. tryInteract and tryAddEntity start a drag in lookup only while no drag is active. Many
 * methods take a guard number that must lie in a set range or an IllegalStateException is thrown,
 * and runtime failures are rethrown through FriendManager.wrapException with a short tag.
 */
package unnamed;

public class ClientState extends InterfaceStore {

	/**
	 * Holds WidgetFlags entries fetched by a scaled component id and matched on a scaled index
	 * through CacheLookup.find. The removeEntitiesOfKind methods unlink entries from it by the
	 * kind held in bits 16 to 31 of their keys.
	 */
	public LinkUtil objectCache;
	public int flags;
	public LinkUtil shortCache;
	/**
	 * Drag state: tryInteract adds to it, isActive on it blocks new drags, and reset releases and
	 * then resets it.
	 */
	final WidgetDragState lookup;
	public boolean dirty;
	public InterfaceComponent target;
	final ProgressTracker tracker;
	public int count;
	/**
	 * The one focused component. It is compared by reference, so only that same instance counts as
	 * focused.
	 */
	InterfaceComponent focus;
	public int seed;

	public static final int LEVEL_COUNT = 38;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 68;

	/**
	 * reset later restores only seed, shortCache, focus and lookup. flags, count, target, dirty
	 * and objectCache keep whatever values they hold.
	 */
	public ClientState(FileStore filestore, FileStore modelstore, FileStore iconstore, FileStore metastore, FileStore modality) {
		super(filestore, modelstore, iconstore, metastore, modality);
		objectCache = new LinkUtil(512);
		seed = 1010132451;
		shortCache = new LinkUtil(8);
		target = null;
		count = 0;
		flags = -1797455671;
		focus = null;
		lookup = new WidgetDragState();
		tracker = new ProgressTracker();
		dirty = false;
	}

	public ProgressTracker getTracker() {
		return tracker;
	}

	/**
	 * The byte is ignored, and the same tracker as getTracker is returned.
	 */
	public ProgressTracker obtainTracker(byte i) {
		try {
			return tracker;
		} catch (RuntimeException runtime) {
			// Runtime failures are rethrown through FriendManager.wrapException with the tag for
			// this method. The same pattern repeats in the guarded methods below.
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.ad(").append(')').toString()));
		}
	}

	public static ProgressTracker obtainTrackerStatic(ClientState self, byte i) {
		if (self == null)
			return self.obtainTracker(i);
		try {
			return self.tracker;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.ad(").append(')').toString()));
		}
	}

	public int getFlags(InterfaceComponent icon) {
		// computeFlags ignores its byte argument, so -64 here gives the same result as the 192
		// used elsewhere.
		return computeFlags(icon, (byte) -64);
	}

	public boolean isFocusNull() {
		return null == focus;
	}

	/**
	 * A null link falls back to icon.parent only when guard is -1217366324; any other value throws
	 * IllegalStateException in that case, while a found link is returned unchecked.
	 */
	InterfaceComponent findNextEntity(InterfaceComponent icon, int guard) {
		try {
			// getNextLink gets an argument below -925934559 here, so a depth of zero or a broken
			// parent chain gives null instead of throwing.
			InterfaceComponent next = getNextLink(icon, -1183289594);
			if (null == next)
				if (guard != -1217366324)
					throw new IllegalStateException();
				else
					next = icon.parent;
			return next;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, (new StringBuilder().append("us.bo(")).append(')').toString());
		}
	}

	public boolean hasNoFocus(byte i) {
		try {
			return null == focus;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bc(").append(')').toString()));
		}
	}

	/**
	 * Returns false only for a shown component whose flags and plane are both zero and which is
	 * not lookup's anchor widget. Whenever the component is not hidden, i must be below
	 * 1511823831.
	 */
	public boolean isInteractable(InterfaceComponent icon, int i) {
		try {
			if (!icon.isHidden(1255235883)) {
				if (i >= 1511823831)
					throw new IllegalStateException();
				if (computeFlags(icon, (byte) -64) == 0) {
					if (i >= 1511823831)
						throw new IllegalStateException();
					if (getPlane(icon, 1121060346) == 0) {
						if (i >= 1511823831)
							throw new IllegalStateException();
						if (icon != lookup.getAnchorWidget(466882388))
							return false;
						if (i >= 1511823831)
							throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.au(").append(')').toString()));
		}
	}

	public String getOption(InterfaceComponent icon, int idx, int i) {
		try {
			// Bit idx of the plane allows option idx. For example, plane 0b101 with idx 1 shifts
			// to 0b10 and masks to 0, so the result is null unless altNames is set. i must not be
			// 830144977.
			if ((0 != (getPlane(icon, 1916786122) >> idx & 1)) == false) {
				if (i == 830144977)
					throw new IllegalStateException();
				if (null == icon.altNames)
					return null;
			}
			if (null != icon.options) {
				if (i == 830144977)
					throw new IllegalStateException();
				if (icon.options.length > idx) {
					if (i == 830144977)
						throw new IllegalStateException();
					if (null != icon.options[idx]) {
						if (i == 830144977)
							throw new IllegalStateException();
						if (!icon.options[idx].trim().isEmpty())
							return icon.options[idx];
						if (i == 830144977)
							throw new IllegalStateException();
					}
				}
			}
			return null;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.ay(").append(')').toString()));
		}
	}

	public boolean isActive(InterfaceComponent icon, int idx) {
		try {
			return icon.hidden;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, (new StringBuilder().append("us.ai(")).append(')').toString());
		}
	}

	public static InterfaceComponent walkPathStatic(ClientState self, InterfaceComponent icon) {
		if (self == null)
			self.getTracker();
		// Bits 17 to 19 give the number of parent links to climb. Flags 0x60000 shift to 3, so the
		// loop climbs three parents. The debug bit 2097152 (bit 21) lies outside this mask.
		int depth = self.computeFlags(icon, (byte) 192) >> 17 & 0x7;
		if (0 == depth)
			return null;
		int i = 0;
		for (;;) {
			if (i < depth) {
				// The component is looked up again from its parentId scaled by a constant. If any
				// step finds nothing, the loop breaks and the method returns null, not a partial
				// ancestor.
				icon = self.getWidget(-1345100447 * icon.parentId, 1922448321);
				if (icon == null)
					break;
				i++;
				continue;
			}
			return icon;
		}
		return null;
	}

	public void reset(int unused) {
		try {
			seed = 1010132451;
			shortCache = new LinkUtil(8);
			focus = null;
			lookup.release(-1471329515);
			lookup.reset(1897902355);
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.ar(").append(')').toString()));
		}
	}

	public void clearFocus(byte i) {
		try {
			focus = null;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bm(").append(')').toString()));
		}
	}

	/**
	 * Gives the same result as findNextEntity with its accepted guard: the link-chain target, or
	 * else the direct parent.
	 */
	InterfaceComponent getNextEntity(InterfaceComponent icon) {
		InterfaceComponent next = getNextLink(icon, -1493597223);
		if (null == next)
			next = icon.parent;
		return next;
	}

	InterfaceComponent resolveNextEntity(InterfaceComponent icon) {
		InterfaceComponent next = getNextLink(icon, -1892774081);
		if (null == next)
			next = icon.parent;
		return next;
	}

	public String getName(InterfaceComponent icon, int i) {
		try {
			// Yields the label only when BitUtils2.getBits11To16 reports a non-zero result for the
			// flags and the label is not blank. i must be below -1833355349.
			if (BitUtils2.getBits11To16(computeFlags(icon, (byte) 192)) == 0) {
				if (i >= -1833355349)
					throw new IllegalStateException();
				return null;
			} else if (icon.label != null) {
				if (i >= -1833355349)
					throw new IllegalStateException();
				// A label made only of whitespace counts as missing, because trim() leaves it
				// empty.
				if (!icon.label.trim().isEmpty())
					return icon.label;
			}
			return null;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.at(").append(')').toString()));
		}
	}

	public boolean isFocusFree() {
		return null == focus;
	}

	public InterfaceComponent getLastEntity() {
		// getFirstEntity, getFirstEntityAlt and this method all return lookup's dragged widget, so
		// first and last are the same component.
		return lookup.getDraggedWidget(757956107);
	}

	public void setFocusOnly(InterfaceComponent icon) {
		focus = icon;
	}

	public static InterfaceComponent getNextStatic(ClientState self, InterfaceComponent icon) {
		if (self == null)
			self.getNthNext(icon);
		InterfaceComponent next = self.getNextLink(icon, -2060497692);
		if (null == next)
			next = icon.parent;
		return next;
	}

	public InterfaceComponent getFirstEntity(byte i) {
		try {
			return lookup.getDraggedWidget(648009763);
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bv(").append(')').toString()));
		}
	}

	public boolean hasEntities(byte i) {
		try {
			// This is the same lookup.isActive flag that makes tryInteract return false.
			return lookup.isActive(1716141238);
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bp(").append(')').toString()));
		}
	}

	public static boolean isBusy(ClientState self, InterfaceComponent icon) {
		if (self == null)
			self.getTracker();
		// Returns true in exactly the cases where isInteractable returns true: hidden, non-zero
		// flags, non-zero plane, or the component is the anchor widget. Unlike isInteractable, it
		// has no guard check.
		return icon.isHidden(1563570309) || self.computeFlags(icon, (byte) 192) != 0 || self.getPlane(icon, 843454190) != 0 || icon == self.lookup.getAnchorWidget(466882388);
	}

	public InterfaceComponent getNextLink(InterfaceComponent icon, int idx) {
		try {
			// bits 17-19 of the flags give the number of links to follow
			int depth = computeFlags(icon, (byte) 192) >> 17 & 0x7;
			if (0 == depth) {
				// A depth of zero throws unless idx is below -925934559. Every caller in this
				// class passes a lower value.
				if (idx >= -925934559)
					throw new IllegalStateException();
				return null;
			}
			int step = 0;
			for (;;) {
				if (step < depth) {
					icon = getWidget(-1345100447 * icon.parentId, 1913240055);
					if (icon != null) {
						step++;
						continue;
					}
					// A missing link makes the method return null only for idx below -925934559;
					// any other idx throws.
					if (idx < -925934559)
						break;
					throw new IllegalStateException();
				}
				return icon;
			}
			return null;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.an(").append(')').toString()));
		}
	}

	public String getDisplayName(InterfaceComponent icon) {
		// Same check as getName without the guard: a non-zero BitUtils2.getBits11To16 result and a
		// non-blank label.
		if (BitUtils2.getBits11To16(computeFlags(icon, (byte) 192)) == 0)
			return null;
		else if (icon.label != null && !icon.label.trim().isEmpty())
			return icon.label;
		return null;
	}

	public String getLabel(InterfaceComponent icon) {
		if (BitUtils2.getBits11To16(computeFlags(icon, (byte) 192)) == 0)
			return null;
		else if (icon.label != null && !icon.label.trim().isEmpty())
			return icon.label;
		return null;
	}

	public InterfaceComponent getNthNext(InterfaceComponent icon) {
		// Same parent climb as getNextLink, without the guard. The depth comes from bits 17 to 19
		// of the flags.
		int idx = computeFlags(icon, (byte) 192) >> 17 & 0x7;
		if (0 == idx)
			return null;
		int i = 0;
		for (;;) {
			if (i < idx) {
				icon = getWidget(-1345100447 * icon.parentId, 1926750469);
				if (icon == null)
					break;
				i++;
				continue;
			}
			return icon;
		}
		return null;
	}

	InterfaceComponent findNextFallback(InterfaceComponent icon) {
		InterfaceComponent next = getNextLink(icon, -1367990382);
		if (null == next)
			next = icon.parent;
		return next;
	}

	public WidgetDragState getLookup() {
		return lookup;
	}

	public WidgetDragState currentLookup(int i) {
		try {
			return lookup;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bh(").append(')').toString()));
		}
	}

	public static String getOptionStatic(ClientState self, InterfaceComponent icon, int idx) {
		if (self == null)
			self.isVisible(icon);
		// Same gating as getOption without the guard: a clear plane bit with no altNames gives
		// null, and an option that is blank or out of range also gives null.
		if ((0 != (self.getPlane(icon, 1034514800) >> idx & 1)) == false && null == icon.altNames)
			return null;
		else if (null != icon.options && icon.options.length > idx && null != icon.options[idx] && !icon.options[idx].trim().isEmpty())
			return icon.options[idx];
		return null;
	}

	public InterfaceComponent getFirstEntityAlt() {
		return lookup.getDraggedWidget(501876102);
	}

	/**
	 * The kind is bits 16 to 31 of the entry key; key 0x440000 gives 0x44 = 68. guard must exceed
	 * -1540699919, or the first entry throws.
	 */
	public void removeEntitiesOfKindAlt(int kind, int guard) {
		try {
			for (WidgetFlags cheaply = (WidgetFlags) objectCache.getFirst();
				 cheaply != null;
				 cheaply = (WidgetFlags) LinkUtil.getNext(objectCache)) {
				if (guard > -1540699919)
					if ((cheaply.key >> 16 & 0xffffL) == kind) {
						if (guard <= -1540699919)
							throw new IllegalStateException();
						cheaply.unlink();
					} else {
						continue;
					}
				else throw new IllegalStateException();
			}
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.ah(").append(')').toString()));
		}
	}

	public boolean isEnabledAlt(InterfaceComponent icon) {
		return icon.enabled;
	}

	public void clearFocusAlt() {
		focus = null;
	}

	public void clearFocusAlt2() {
		focus = null;
	}

	public void resetFocus() {
		focus = null;
	}

	public static WidgetDragState getGroups(ClientState self) {
		return self.lookup;
	}

	/**
	 * Flags come from the cached entry for the component's id and index, or else from modelIndex
	 * scaled by 100386737.
	 */
	public int computeFlags(InterfaceComponent icon, byte i) {
		InterfaceComponent basel = icon;
		ClientState base = this;
		int marker = -64;
		int cur_flags;
		try {
			WidgetFlags cacheentry = CacheLookup.find((WidgetFlags) base.objectCache.get(1830693845 * basel.id), 1904804107 * basel.index, 617844994);
			if (cacheentry != null) {
				if (marker != -64)
					throw new IllegalStateException();
				cur_flags = WidgetFlags.getValue(cacheentry, 1507003970);
			} else
				cur_flags = 100386737 * basel.modelIndex;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.aj(").append(')').toString()));
		}
		int flags = cur_flags;
		// With the debug flag set, bit 21 is forced on. For example, a cached value of 0x20000
		// becomes 0x220000, and the depth is still (0x220000 >> 17) & 7 = 1.
		if (client.debugFlag)
			flags |= 2097152;
		return flags;
	}

	public int getSizeOf(InterfaceComponent icon) {
		// Returns the same value as computeFlags, except that the debug bit is never added.
		// getWidthOf is identical.
		WidgetFlags cacheentry = CacheLookup.find((WidgetFlags) objectCache.get(1830693845 * icon.id), icon.index * 1904804107, 711426067);
		if (cacheentry != null)
			return WidgetFlags.getValue(cacheentry, 1507003970);
		else return 100386737 * icon.modelIndex;
	}

	public boolean isFocusedEntity(InterfaceComponent icon) {
		return focus == icon;
	}

	public boolean isFocusedEntityAlt(InterfaceComponent icon) {
		return focus == icon;
	}

	public int getWidthOf(InterfaceComponent icon) {
		WidgetFlags cacheentry = CacheLookup.find((WidgetFlags) objectCache.get(1830693845 * icon.id), icon.index * 1904804107, 1988112400);
		if (cacheentry != null)
			return WidgetFlags.getValue(cacheentry, 1507003970);
		else return 100386737 * icon.modelIndex;
	}

	public int getHeightOf(InterfaceComponent icon) {
		WidgetFlags cacheentry = CacheLookup.find((WidgetFlags) objectCache.get(1830693845 * icon.id), 1904804107 * icon.index, 451772760);
		// Same lookup as getPlane, but without its guard check.
		if (null != cacheentry)
			return cacheentry.getSize(2113087505);
		else return BitUtils2.getBits1To10(100386737 * icon.modelIndex);
	}

	/**
	 * guard must exceed -235754311 when a cache entry is found; the Registry fallback is not
	 * checked.
	 */
	public int getPlane(InterfaceComponent icon, int guard) {
		try {
			WidgetFlags cheaply = CacheLookup.find((WidgetFlags) objectCache.get(1830693845 * icon.id), icon.index * 1904804107, -1906217529);
			if (null != cheaply) {
				if (guard <= -235754311)
					throw new IllegalStateException();
				// Cached entries supply the plane through getSize. The fallback takes bits 1 to 10
				// of the scaled modelIndex through BitUtils2.getBits1To10.
				return cheaply.getSize(2113087505);
			}
			return BitUtils2.getBits1To10(100386737 * icon.modelIndex);
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.aw(").append(')').toString()));
		}
	}

	public void setFocus(InterfaceComponent icon, byte i) {
		try {
			focus = icon;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bs(").append(')').toString()));
		}
	}

	public void clearEntitiesOfKind(int i) {
		// The unguarded form of removeEntitiesOfKindAlt. For example, key 0x10005 shifts right by
		// 16 to 1, so it is unlinked when i is 1. dropEntitiesOfKind and removeEntitiesOfKind are
		// identical.
		for (WidgetFlags cheaply = (WidgetFlags) objectCache.getFirst();
			 cheaply != null;
			 cheaply = (WidgetFlags) LinkUtil.getNext(objectCache)) {
			if ((cheaply.key >> 16 & 0xffffL) == i)
				cheaply.unlink();
		}
	}

	public void dropEntitiesOfKind(int i) {
		for (WidgetFlags cheaply = (WidgetFlags) objectCache.getFirst();
			 cheaply != null;
			 cheaply = (WidgetFlags) LinkUtil.getNext(objectCache)) {
			if ((cheaply.key >> 16 & 0xffffL) == i)
				cheaply.unlink();
		}
	}

	public void setFocused(InterfaceComponent icon) {
		focus = icon;
	}

	public void removeEntitiesOfKind(int kind) {
		for (WidgetFlags cheaply = (WidgetFlags) objectCache.getFirst();
			 cheaply != null;
			 cheaply = (WidgetFlags) LinkUtil.getNext(objectCache)) {
			if ((cheaply.key >> 16 & 0xffffL) == kind)
				cheaply.unlink();
		}
	}

	public boolean hasAnyEntities() {
		return lookup.isActive(1584918048);
	}

	public boolean hasEntitiesAlt() {
		return lookup.isActive(2130337773);
	}

	public boolean isFocused(InterfaceComponent icon, short i) {
		try {
			boolean curfoc;
			if (focus == icon) {
				// i must be below 187 only when the component is focused. The non-focused path
				// returns false without checking i.
				if (i >= 187)
					throw new IllegalStateException();
				curfoc = true;
			} else
				curfoc = false;
			return curfoc;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bf(")).append(')').toString());
		}
	}

	public boolean isFocusEmpty() {
		return null == focus;
	}

	public boolean isVisible(InterfaceComponent icon) {
		return icon.enabled;
	}

	/**
	 * Adds the icon with its next entity (link chain, else parent) at x and y. It returns false
	 * when lookup.isActive is true (a drag is under way), the icon is null, or both are null, and guard must be
	 * -508381001.
	 */
	public boolean tryInteract(InterfaceComponent icon, int x, int y, int guard) {
		try {
			if (lookup.isActive(1476852011)) {
				if (guard != -508381001)
					throw new IllegalStateException();
				return false;
			} else if (icon != null) {
				if (guard != -508381001)
					throw new IllegalStateException();
				// With this guard a null link falls back to icon.parent, so null comes back only
				// when the parent is also null. The target is looked up a second time for the add.
				if (findNextEntity(icon, -1217366324) != null) {
					lookup.add(icon, findNextEntity(icon, -1217366324), x, y, -911633263);
					return true;
				}
				if (guard != -508381001)
					throw new IllegalStateException();
			}
			return false;
		} catch (RuntimeException runtime) {
			throw FriendManager.wrapException(runtime, (new StringBuilder().append("us.bi(").append(')').toString()));
		}
	}

	public boolean tryAddEntity(InterfaceComponent icon, int x, int y) {
		// The unguarded form of tryInteract: it is refused while a drag is active or when no next
		// entity resolves.
		if (lookup.isActive(1471231254))
			return false;
		else if (icon != null && findNextEntity(icon, -1217366324) != null) {
			lookup.add(icon, findNextEntity(icon, -1217366324), x, y, -59794928);
			return true;
		}
		return false;
	}

	public static String getNameOf(ClientState self, InterfaceComponent icon) {
		if (self == null)
			self.isVisible(icon);
		// Same result as getDisplayName and getLabel, reached through a static call.
		if (BitUtils2.getBits11To16(self.computeFlags(icon, (byte) 192)) == 0)
			return null;
		else if (icon.label != null && !icon.label.trim().isEmpty())
			return icon.label;
		return null;
	}
}
