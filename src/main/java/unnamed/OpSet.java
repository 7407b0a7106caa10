/*
 * Keeps an indexed list of operation texts, where each entry may carry a list of value ranges with
 * replacement texts and a nested OpSet of sub-entries. The readRecord methods consume one record
 * from a Buffer and route it to setText, setSubText, addRange or addRangeWide. Those setters pad
 * the list with nulls and create child sets only when first needed. Lookups such as readText take
 * an entry index and an optional int array: when the array is given, findMatchIndex scans the
 * entry's ranges and the first range containing the computed value supplies the text instead of
 * the base text. An entry must exist before ranges or sub-entries can be attached to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.runelite.api.EntityOps;

public class OpSet implements DataReader, EntityOps {
	/**
	 * Raw list of Entry objects indexed by slot; gaps left by padding hold null, so every reader
	 * null-checks the element before using it.
	 */
	final List entries;

	static final int SPAN_LIMIT = 2340;
	static final int BASE_OFFSET = 66;

	OpSet() {
		this.entries = new ArrayList();
	}

	/**
	 * Highest usable index, not the size: an empty set gives -1 and a set padded up to slot 4
	 * gives 4.
	 */
	@Override
	public int getLength() {
		return this.entries.size() - 1;
	}

	/**
	 * Static helper that uses no entries; it returns the animation's frame-cycle byte for the
	 * given actor unchanged.
	 */
	public static int readCount(BaseActor actor) {
		int value = actor.animation.getFrameCycleByte((byte) 19);

		return value;
	}

	/**
	 * Lazily gives entry index a child set, then adds the range to the child's entry subIndex;
	 * both entries must already exist or the list access throws.
	 */
	public static void addSubRange(OpSet menuOpSet, int index, int subIndex, int rangeIndex, int slot, int min, int max, String text) {
		Entry entry = (Entry) menuOpSet.entries.get(index);
		if (entry.subOps == null) {
			entry.subOps = OpSet.createSubOps(menuOpSet, (byte) 118);
		}
		entry.subOps.addRange(subIndex, rangeIndex, slot, min, max, text, 354039737);
	}

	/**
	 * Returns the child set of entry i, or null when that entry has none. A negative i always
	 * yields null, but an out-of-range i or a null slot yields null only when dummy equals
	 * 1826794553; any other dummy throws, and the exception is rethrown through
	 * FriendManager.wrapException.
	 */
	@Override
	public DataReader withOffset(int i, int dummy) {
		Entry entry;
		try {
			if (i >= 0) {
				if (i < this.entries.size()) {
					entry = (Entry) this.entries.get(i);
					if (entry == null) {
						if (dummy != 1826794553) {
							throw new IllegalStateException();
						}
						return null;
					}
					return entry.subOps;
				}
				if (dummy != 1826794553) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "pl.as(" + ')');
		}
	}

	// true as soon as any entry has a text
	@Override
	public boolean isEmpty() {
	  for (int i = 0; i < this.entries.size(); i++) {
	    if (this.entries.get(i) != null && ((Entry) this.entries.get(i)).text != null) {
	      return true;
	    }
	  }
	  return false;
	}

	/**
	 * Same result as getLength; the argument is not used.
	 */
	@Override
	public int getIndex(int dummy) {
	  try {
	    return this.entries.size() - 1;
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.af(" + ')');
	  }
	}

	/**
	 * Empties the whole list, dropping every entry along with its ranges and child set; the index
	 * argument is not used on this path.
	 */
	public static void clearEntries(OpSet menuOpSet, int index) {
		if (null == menuOpSet) {
			menuOpSet.clear(index);
			return;
		}
		try {
			menuOpSet.entries.clear();
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "pl.ay(" + ')');
		}
	}

	/**
	 * Variant of withOffset without the extra argument: an out-of-range index or an empty slot
	 * simply returns null.
	 */
	@Override
	public DataReader withShift(int i) {
		if (i < 0 || i >= this.entries.size())  {
			return null;
		}
		Entry entry = (Entry) this.entries.get(i);
		if (entry == null)  {
			return null;
		}
		return entry.subOps;
	}

	/**
	 * Checks only the base text of entry index (sub-entry 0, no data array), so range overrides
	 * are never considered here.
	 */
	@Override
	public boolean isSet(int index) {
		return hasSubOp(index, 0, null, 993173953);
	}

	/**
	 * No bounds check: an index outside the list throws, and an entry without a child set returns
	 * null.
	 */
	@Override
	public OpSet getSubOps(int i) {
		Entry entry = (Entry) this.entries.get(i);
		return entry.subOps;
	}

	/**
	 * Computes a value for a range: looks up the definition for index in VariableBitTable, reads
	 * the word of data at the definition's variable index (the stored field multiplied by a fixed
	 * constant), and passes it to evaluate. data must be long enough for that position, or the
	 * exception is rethrown wrapped.
	 */
	public static int evalSubOp(OpSet ops, int index, int[] data, int dummy) {
		if (ops == null) {
		  return ops.evalEntry(index, data, index);
		}
		
		try {
		  VariableBitDefinition bitField = VariableBitTable.get(index, 423160970);
		  return bitField.evaluate((data)[bitField.varIndex * 1221438197], -55177191);
		} catch (RuntimeException e) {
		  throw FriendManager.wrapException(e, "pl.aw(" + ')');
		}
	}

	/**
	 * Same check as isSet: true only when entry index has a non-empty base text.
	 */
	@Override
	public boolean hasFlag(int index) {
		return hasSubOp(index, 0, null, 519552008);
	}

	/**
	 * With subIndex 0 the answer is whether entry index resolves to a non-empty text, with range
	 * overrides applied when data is given. A positive subIndex looks up that slot in the entry's
	 * child set instead, which then needs a child set. A negative subIndex, a negative or
	 * out-of-range index, or a null slot gives false. The method throws only when dummy equals
	 * -1521185225.
	 */
	boolean hasSubOp(int index, int subIndex, int[] data, int dummy) {
		String temp;
		try {
			if (index >= 0) {
				if (dummy == -1521185225) {
					throw new IllegalStateException();
				}
				if (this.entries.size() > index) {
					if (dummy == -1521185225) {
						throw new IllegalStateException();
					}
					if (this.entries.get(index) != null) {
						if (subIndex >= 0) {
							if (0 == subIndex) {
								if (dummy == -1521185225) {
									throw new IllegalStateException();
								}
								temp = readText(index, data, -1361816053);
								return null != temp && !temp.isEmpty();
							}
							// Recursion moves one level down: subIndex becomes the entry index in
							// the child set, and 0 asks for that child entry's own text.
							return ((Entry)entries.get(index)).subOps.hasSubOp(subIndex, 0, data, -1404113321);
						}
						if (dummy == -1521185225) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "pl.at(" + ')');
		}
	}

	/**
	 * Passes every argument unchanged to HttpResponse.checkRegion and returns its answer; no entry
	 * state is involved.
	 */
	public static boolean invokeCanvas(Scene canvas, int first, int second, int third, int fourth, boolean flag) {
	  return HttpResponse.checkRegion(canvas, first, second, third, fourth, flag);
	}
	
	/**
	 * For idx below 157 it gives the same answer as isEmpty. For idx of 157 or more it throws
	 * wrapped on the first loop pass, so an empty list still returns false.
	 */
	@Override
	public boolean accepts(short idx) {
	  try {
	    for (int i = 0; i < this.entries.size(); i++) {
	      if (idx >= 157) {
	        throw new IllegalStateException();
	      }
	      if (this.entries.get(i) != null) {
	        if (idx >= 157) {
	          throw new IllegalStateException();
	        }
	        if (((Entry) this.entries.get(i)).text != null) {
	          if (idx >= 157) {
	            throw new IllegalStateException();
	          }
	          return true;
	        }
	      }
	    }
	    return false;
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.ag(" + ')');
	  }
	}

	/**
	 * Lazily creates entry index's child set, then stores str as the text of child slot subIndex;
	 * entry index must already be present.
	 */
	public static void setSubString(OpSet tabOps, int index, int subIndex, String str) {
	  Entry tabEntry = (Entry) tabOps.entries.get(index);
	  if (tabEntry.subOps == null) {
	    tabEntry.subOps = OpSet.createSubOps(tabOps, (byte) 73);
	  }
	  tabEntry.subOps.setText(subIndex, str, 2030905479);
	}
	
	/**
	 * For a non-null ops the byte is ignored and a fresh empty OpSet is returned; no state is
	 * shared with ops.
	 */
	public static OpSet createSubOps(OpSet ops, byte dummy) {
	  if (ops == null) {
	    ops.newSubOps(dummy);
	  }

	  try {
	    return new OpSet();
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.aj(" + ')');
	  }
	}

	/**
	 * Each of these three factory methods returns a new OpSet whose entry list starts empty.
	 */
	OpSet newSubOps(byte dummy) {
	  try {
	    return new OpSet();
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.aj(" + ')');
	  }
	}
	  
	OpSet newOps() {
	  return new OpSet();
	}

	OpSet createOps() {
	  return new OpSet();
	}

	/**
	 * Same sequence as setSubString, called on this instance.
	 */
	void setSubName(int entryIndex, int subIndex, String str) {
	  Entry tabEntry = (Entry) this.entries.get(entryIndex);
	  if (tabEntry.subOps == null) {
	    tabEntry.subOps = OpSet.createSubOps(this, (byte) 85);
	  }
	  tabEntry.subOps.setText(subIndex, str, -1820707587);
	}

	/**
	 * Identical to setSubName apart from the constants passed on.
	 */
	void setSubLabel(int entryIndex, int subIndex, String str) {
	  Entry tabEntry = (Entry) this.entries.get(entryIndex);
	  if (tabEntry.subOps == null) {
	    tabEntry.subOps = OpSet.createSubOps(this, (byte) 108);
	  }
	  tabEntry.subOps.setText(subIndex, str, -1799331604);
	}

	/**
	 * A negative idx is ignored. For idx 3 on an empty list, the loop adds nulls at slots 0 to 3
	 * (size 4), then slot 3 is replaced, leaving slots 0 to 2 null.
	 */
	void putEntry(int idx, String value) {
	  if (idx < 0) {
	    return;
	  }
	  for (int i = this.entries.size(); i <= idx; i++) {
	    this.entries.add(null);
	  }

	  Entry tabEntry = new Entry(value);
	  this.entries.set(idx, tabEntry);
	}

	/**
	 * Same steps as putEntry: pad with nulls, then place a new Entry at idx.
	 */
	void insertEntry(int idx, String value) {
	  if (idx < 0) {
	    return;
	  }
	  for (int i = this.entries.size(); i <= idx; i++) {
	    this.entries.add(null);
	  }

	  Entry tabEntry = new Entry(value);
	  this.entries.set(idx, tabEntry);
	}
	
	/**
	 * Resolves the text for entry index: null for a negative or out-of-range index or an empty
	 * slot. When data is non-null, the first range that matches replaces the base text. Any dummy
	 * of 224304652 or more throws; every call shown here passes a negative value.
	 */
	@Override
	public String readText(int index, int[] data, int dummy) {
	  try {
	    if (index >= 0) {
	      if (dummy >= 224304652)
	        throw new IllegalStateException();
	      if (index < this.entries.size()) {
	        Entry tabEntry = (Entry) this.entries.get(index);
	        if (null == tabEntry) {
	          if (dummy >= 224304652)
	            throw new IllegalStateException();
	          return null;
	        }
	        if (null != data) {
	          if (dummy >= 224304652)
	            throw new IllegalStateException();
	          // Ranges are scanned only when data is present; with data null the base text is
	          // returned even if ranges exist.
	          int matchIndex = findMatchIndex(index, data, (byte) -40);
	          if (matchIndex >= 0) {
	            if (dummy >= 224304652)
	              throw new IllegalStateException();
	            return ((OpRange) tabEntry.ranges.get(matchIndex)).text;
	          }
	        }
	        return tabEntry.text;
	      }
	      if (dummy >= 224304652)
	        throw new IllegalStateException();
	    }
	    return null;
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.aa(" + ')');
	  }
	}

	/**
	 * Stores category at entryIndex after padding with nulls. A negative index does nothing, and a
	 * dummy at or below -2072993227 throws.
	 */
	void setText(int entryIndex, String category, int dummy) {
	    try {
	      if (entryIndex < 0) {
	        if (dummy <= -2072993227) {
	          throw new IllegalStateException();
	        }
	        return;
	      }
	      for (int i = this.entries.size(); i <= entryIndex; i++) {
	        if (dummy <= -2072993227) {
	          throw new IllegalStateException();
	        }
	        this.entries.add(null);
	      }

	      // A fresh Entry replaces whatever the slot held, so ranges and a child set attached to
	      // the previous object are no longer reachable from this list.
	      Entry tabEntry = new Entry(category);
	      this.entries.set(entryIndex, tabEntry);
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.ar(" + ')');
	    }
	  }

	  /**
	   * Static form of findMatchIndex: returns the position of the first range whose computed
	   * value lies within its bounds, or -1 when data is null, the index is past the end, the slot
	   * is empty or nothing matches.
	   */
	  public static int findRangeIndex(OpSet ops, int entryIndex, int[] data) {
	    if (ops == null)
	      ops.getCount();
	    if (data == null || entryIndex >= ops.entries.size())
	      return -1;
	    Entry entry = (Entry) ops.entries.get(entryIndex);
	    if (entry != null && null != entry.ranges) {
	      for (int i = 0; i < entry.ranges.size(); i++) {
	        OpRange range = (OpRange) entry.ranges.get(i);
	        int value;
	        // 65535 means the value is read straight from data
	        if (65535 != range.index * 1072229873)
	          value = evalSubOp(ops, range.index * 1072229873, data, -1739370562);
	        else {
	          value = data[range.slot * 1686679193];
	        }
	        // Both bounds are inclusive and the first match wins: with ranges [1..3] then [2..5],
	        // a value of 2 returns 0 and a value of 4 returns 1.
	        if (value >= range.min * 1156747307 && value <= range.max * 305196509)
	          return i;
	      }
	    }
	    return -1;
	  }

	  /**
	   * Same scan as findRangeIndex, as an instance method.
	   */
	  int findRangeIndexAlt(int entryIndex, int[] data) {
	    if (data == null || entryIndex >= this.entries.size())
	      return -1;
	    Entry entry = (Entry) this.entries.get(entryIndex);
	    if (entry != null && null != entry.ranges) {
	      for (int i = 0; i < entry.ranges.size(); i++) {
	        OpRange range = (OpRange) entry.ranges.get(i);
	        int value;
	        if (65535 != range.index * 1072229873)
	          value = evalSubOp(this, range.index * 1072229873, data, -1739370562);
	        else {
	          value = data[range.slot * 1686679193];
	        }
	        if (value >= range.min * 1156747307 && value <= range.max * 305196509)
	          return i;
	      }
	    }
	    return -1;
	  }

	  /**
	   * Same scan, but different fixed constants multiply the slot, min and max fields, so the
	   * same stored range can compare differently here.
	   */
	  int findRangeIndexB(int entryIndex, int[] data) {
	    if (data == null || entryIndex >= this.entries.size())
	      return -1;
	    Entry entry = (Entry) this.entries.get(entryIndex);
	    if (entry != null && null != entry.ranges) {
	      for (int i = 0; i < entry.ranges.size(); i++) {
	        OpRange range = (OpRange) entry.ranges.get(i);
	        int value;
	        if (65535 != range.index * 1072229873)
	          value = evalSubOp(this, range.index * 1072229873, data, -1739370562);
	        else {
	          value = data[range.slot * 1613389281];
	        }
	        if (value >= range.min * 655054505 && value <= range.max * 1916159874)
	          return i;
	      }
	    }
	    return -1;
	  }

	  /**
	   * Same scan again, with its own multipliers for slot and min.
	   */
	  int findRangeIndexC(int entryIndex, int[] data) {
	    if (data == null || entryIndex >= this.entries.size())
	      return -1;
	    Entry entry = (Entry) this.entries.get(entryIndex);
	    if (entry != null && null != entry.ranges) {
	      for (int i = 0; i < entry.ranges.size(); i++) {
	        OpRange range = (OpRange) entry.ranges.get(i);
	        int value;
	        if (65535 != range.index * 1072229873)
	          value = OpSet.evalSubOp(this, range.index * 1072229873, data, -1739370562);
	        else {
	          value = data[range.slot * 1744993401];
	        }
	        if (value >= range.min * -2064530558 && value <= range.max * 305196509)
	          return i;
	      }
	    }
	    return -1;
	  }

	  /**
	   * Appends a range to entryIndex, creating the range list on first use. The entry must
	   * already exist, so the record that sets its text has to come first; failures are rethrown
	   * wrapped.
	   */
	  void addRange(int entryIndex, int index, int slot, int min, int max, String text, int dummy) {
	    try {
	      Entry entry = (Entry) this.entries.get(entryIndex);
	      if (null == entry.ranges) {
	        entry.ranges = new ArrayList();
	      }
	      OpRange range = new OpRange(text, index, slot, min, max);
	      entry.ranges.add(range);
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.au(" + ')');
	    }
	  }

	  /**
	   * Same as addRange without the exception wrapping.
	   */
	  void addRangeAt(int entryIndex, int index, int slot, int min, int max, String text) {
	    Entry entry = (Entry) this.entries.get(entryIndex);
	    if (null == entry.ranges) {
	      entry.ranges = new ArrayList();
	    }

	    OpRange range = new OpRange(text, index, slot, min, max);
	    entry.ranges.add(range);
	  }

	  /**
	   * Adds the range to sub-entry subIndex of entryIndex's child set. When the child set is
	   * missing it is created only if dummy is 121411493, as every readRecord call passes;
	   * otherwise it throws.
	   */
	  void addRangeWide(int entryIndex, int subIndex, int index, int slot, int min, int max, String text, int dummy) {
	    try {
	      Entry entry = (Entry) this.entries.get(entryIndex);
	      if (entry.subOps == null) {
	        if (dummy != 121411493) {
	          throw new IllegalStateException();
	        }
	        entry.subOps = OpSet.createSubOps(this, (byte) 83);
	      }
	      entry.subOps.addRange(subIndex, index, slot, min, max, text, -745385495);
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.ai(" + ')');
	    }
	  }

	  /**
	   * Unguarded form of addRangeWide: creates the child set whenever it is missing.
	   */
	  void addRangeWideAt(int entryIndex, int subIndex, int index, int slot, int min, int max, String text) {
	    Entry tabEntry = (Entry) this.entries.get(entryIndex);
	    if (tabEntry.subOps == null) {
	      tabEntry.subOps = OpSet.createSubOps(this, (byte) 77);
	    }
	    tabEntry.subOps.addRange(subIndex, index, slot, min, max, text, -1188526299);
	  }

	  /**
	   * Same resolution as readText without the guard argument: bounds and null checks first, then
	   * the first matching range, then the base text.
	   */
	  @Override
	  public String readLabel(int entryIndex, int[] data) {
	    if (entryIndex < 0 || entryIndex >= this.entries.size()) {
	      return null;
	    }
	    Entry tabEntry = (Entry) this.entries.get(entryIndex);
	    if (null == tabEntry) {
	      return null;
	    }
	    if (null != data) {
	      int matchIdx = findMatchIndex(entryIndex, data, (byte) -99);
	      if (matchIdx >= 0) {
	        return ((OpRange) tabEntry.ranges.get(matchIdx)).text;
	      }
	    }
	    return tabEntry.text;
	  }

	  /**
	   * Delegates to readText with a value below its guard threshold; it may return null for an
	   * out-of-range index or an empty slot.
	   */
	  @Nullable
	  public String getText(int entryIndex, int[] data) {
	    return readText(entryIndex, data, -1558174380);
	  }
	  /**
	   * Identical lookup to readLabel.
	   */
	  @Override
	  public String readName(int entryIndex, int[] data) {
	    if (entryIndex < 0 || entryIndex >= this.entries.size()) {
		    return null;
	    }
	    Entry tabEntry = (Entry) this.entries.get(entryIndex);
	    if (null == tabEntry) {
	      return null;
	    }
	    if (null != data) {
	      int matchIdx = findMatchIndex(entryIndex, data, (byte) 14);
	      if (matchIdx >= 0) {
	        return ((OpRange) tabEntry.ranges.get(matchIdx)).text;
	      }
	    }
	    return tabEntry.text;
	  }

	  /**
	   * Resolves slot dummy through getText, so the result can be null for a missing slot.
	   */
	  @Nullable	
	  @Override
	  public String getOp(int dummy) {
	    // Passes the client variables (ComponentQueue.optionIds) as data, so ranges can override the base text.
	    return getText(dummy, ComponentQueue.optionIds);
	  }

	  /**
	   * getCount, getTotal and getNumOps all return the size minus one.
	   */
	  @Override
	  public int getCount() {
	    return this.entries.size() - 1;
	  }

	  @Override
	  public int getTotal() {
	    return this.entries.size() - 1;
	  }

	  @Override
	  public int getNumOps() {
	    return getIndex(-1576567814);
	  }
	  
	  /**
	   * Base-text check for slot dummy, without range overrides.
	   */
	  @Override
	  public boolean isEnabled(int dummy) {
	    return hasSubOp(dummy, 0, null, 1564908483);
	  }

	  /**
	   * The second argument is ignored; the result is the same as isEnabled.
	   */
	  @Override
	  public boolean matches(int dummy, int dummy2) {
	    try {
	      return hasSubOp(dummy, 0, null, 2129623485);
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.ae(" + ')');
	    }
	  }

	  /**
	   * Unguarded form of hasSubOp: a negative subIndex, or an index outside the list, or a null
	   * slot gives false, and subIndex above 0 requires the entry to have a child set.
	   */
	  boolean hasSubText(int entryIndex, int subIndex, int[] data) {
	    if (entryIndex < 0 || this.entries.size() <= entryIndex || this.entries.get(entryIndex) == null) {
	      return false;
	    }
	    if (subIndex >= 0) {
	      if (0 == subIndex) {
	        String result = readText(entryIndex, data, -284930890);
	        return null != result && !result.isEmpty();
	      }
	      return ((Entry)entries.get(entryIndex)).subOps.hasSubOp(subIndex, 0, data, 2079040222);
	    }
	    return false;
	  }

	  /**
	   * The remaining hasSubText variants differ only in the constants they pass on.
	   */
	  boolean hasSubText2(int entryIndex, int subIndex, int[] data) {
	    if (entryIndex < 0 || this.entries.size() <= entryIndex || this.entries.get(entryIndex) == null) {
	      return false;
	    }
	    if (subIndex >= 0) {
	      if (0 == subIndex) {
	        String result = readText(entryIndex, data, -319171086);
	        return null != result && !result.isEmpty();
	      }
	      return ((Entry)entries.get(entryIndex)).subOps.hasSubOp(subIndex, 0, data, -1947661983);
	    }
	    return false;
	  }

	  boolean hasSubText3(int entryIndex, int subIndex, int[] data) {
	    if (entryIndex < 0 || this.entries.size() <= entryIndex || this.entries.get(entryIndex) == null) {
	      return false;
	    }
	    if (subIndex >= 0) {
	      if (0 == subIndex) {
	        String result = readText(entryIndex, data, -1556004089);
	        return null != result && !result.isEmpty();
	      }
	      return ((Entry)entries.get(entryIndex)).subOps.hasSubOp(subIndex, 0, data, -946164205);
	    }
	    return false;
	  }

	  boolean hasSubText4(int entryIndex, int subIndex, int[] data) {
	    if (entryIndex < 0 || this.entries.size() <= entryIndex || this.entries.get(entryIndex) == null) {
	      return false;
	    }
	    if (subIndex >= 0) {
	      if (0 == subIndex) {
	        String result = readText(entryIndex, data, -136149434);
	        return null != result && !result.isEmpty();
	      }
	      return ((Entry)entries.get(entryIndex)).subOps.hasSubOp(subIndex, 0, data, -74202319);
	    }
	    return false;
	  }

	  boolean hasSubText5(int entryIndex, int subIndex, int[] data) {
	    if (entryIndex < 0 || this.entries.size() <= entryIndex || this.entries.get(entryIndex) == null) {
	      return false;
	    }
	    if (subIndex >= 0) {
	      if (0 == subIndex) {
	        String result = readText(entryIndex, data, -942229533);
	        return null != result && !result.isEmpty();
	      }
	      return ((Entry)entries.get(entryIndex)).subOps.hasSubOp(subIndex, 0, data, 743581845);
	    }
	    return false;
	  }
	  
	/**
	 * Core range scan behind readText, readLabel and readName. It does not check for a negative
	 * index, so callers check it first. Any dummy of 15 or more throws once a non-null entry is
	 * reached; the calls here pass -40, -99 and 14.
	 */
	int findMatchIndex(int index, int[] data, byte dummy) {
	  try {
	    if (data == null || index >= this.entries.size()) {
	      return -1;
	    }
	    Entry entry = (Entry) this.entries.get(index);
	    if (entry != null) {
	      if (dummy >= 15)
	        throw new IllegalStateException();
	      if (null != entry.ranges) {
	        if (dummy >= 15)
	          throw new IllegalStateException();
	        for (int i = 0; i < entry.ranges.size(); i++) {
	          OpRange range = (OpRange) entry.ranges.get(i);
	          int value;
	          // When the decoded index is not 65535 the value comes from evalSubOp; otherwise it
	          // is read from data at the decoded slot.
	          if (65535 != range.index * 1072229873) {
	            if (dummy >= 15)
	              throw new IllegalStateException();
	            value = evalSubOp(this, range.index * 1072229873, data, -1739370562);
	          } else {
	            value = data[range.slot * 1686679193];
	          }
	          // Example: a range with decoded min 10 and max 20 matches values 10 through 20; a
	          // value of 21 moves on to the next range.
	          if (value >= range.min * 1156747307) {
	            if (dummy >= 15)
	              throw new IllegalStateException();
	            if (value <= range.max * 305196509) {
	              if (dummy >= 15)
	                throw new IllegalStateException();
	              return i;
	            }
	          }
	        }
	      }
	    }
	    return -1;
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.ah(" + ')');
	  }
	}

	/**
	 * Instance form of evalSubOp's lookup: a definition from VariableBitTable, evaluated on data
	 * at its variable index.
	 */
	int evalEntry(int op, int[] data, int dummy) {
	  try {
	    VariableBitDefinition bitField = VariableBitTable.get(op, 423160970);
	    return bitField.evaluate((data)[bitField.varIndex * 1221438197], -55177191);
	  } catch (RuntimeException e) {
	    throw FriendManager.wrapException(e, "pl.aw(" + ')');
	  }
	}

	  /**
	   * Removes every entry; the argument is not used.
	   */
	  void clear(int i1) {
	    try {
	      this.entries.clear();
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.ay(" + ')');
	    }
	  }

	  /**
	   * Decodes one record keyed by i1. An i1 between i2 and i3 inclusive sets the text of entry
	   * i1 - i2 (for example i2 30 and i1 32 give entry 2). Equal to i4 sets a sub-entry text,
	   * equal to i5 adds a range, and equal to i6 adds a sub-entry range. Any other i1 returns
	   * false without reading, so the caller can try another decoder. The buffer is read in
	   * argument order, left to right.
	   */
	  boolean readRecord(Buffer buffer, int i1, int i2, int i3, int i4, int i5, int i6) {
	    if (i1 >= i2 && i1 <= i3) {
	      int offset = i1 - i2;
	      String text = buffer.readString((byte) 6);
	      // A text matching StringConstants.ignoredOp (ignoring case) is still consumed from the
	      // buffer but leaves the slot unset.
	      if (!text.equalsIgnoreCase(StringConstants.ignoredOp)) {
	        this.setText(offset, text, 1412336015);
	      }
	      return true;
	    } else if (i1 == i4) {
	      // Reads the entry byte, then the sub-entry byte, then the string.
	      this.setSubText(buffer.readUnsignedByte((byte) -90), buffer.readUnsignedByte((byte) -28), buffer.readString((byte) 6), 321589960);
	      return true;
	    } else if (i1 == i5) {
	      // Reads the entry byte, two unsigned shorts (index, slot), two ints (min, max) and the
	      // string.
	      this.addRange(buffer.readUnsignedByte((byte) -87), Buffer.readUnsignedShortStatic(buffer, -1143403489), Buffer.readUnsignedShortStatic(buffer, 531427464), Buffer.readIntStaticChecked(buffer, -78659656), Buffer.readIntStaticChecked(buffer, -1574288587), buffer.readString((byte) 6), 1318981545);
	      return true;
	    } else if (i1 != i6) {
	      return false;
	    } else {
	      // Reads the entry byte, three unsigned shorts (sub-entry, index, slot), two ints and the
	      // string; the sub-entry must already have text from an i4 record.
	      this.addRangeWide(buffer.readUnsignedByte((byte) -4), Buffer.readUnsignedShortStatic(buffer, -267445246), Buffer.readUnsignedShortStatic(buffer, 221551083), Buffer.readUnsignedShortStatic(buffer, 1738110333), Buffer.readIntStaticChecked(buffer, -1645519438), Buffer.readIntStaticChecked(buffer, -2069343653), buffer.readString((byte) 6), 121411493);
	      return true;
	    }      
	  }

	  /**
	   * Same decoding as readRecord; only the constants passed on differ.
	   */
	  boolean readRecordAlt(Buffer buffer, int i1, int i2, int i3, int i4, int i5, int i6) {
	    if (i1 >= i2 && i1 <= i3) {
	      int offset = i1 - i2;
	      String text = buffer.readString((byte) 6);
	      if (!text.equalsIgnoreCase(StringConstants.ignoredOp)) {
	        this.setText(offset, text, -667006999);
	      }
	      return true;
	    } else if (i1 == i4) {
	      this.setSubText(buffer.readUnsignedByte((byte) -3), buffer.readUnsignedByte((byte) -11), buffer.readString((byte) 6), 321589960);
	      return true;
	    } else if (i1 == i5) {
	      this.addRange(buffer.readUnsignedByte((byte) -112), Buffer.readUnsignedShortStatic(buffer, 1083035690), Buffer.readUnsignedShortStatic(buffer, -1671864752), Buffer.readIntStaticChecked(buffer, -2001159921), Buffer.readIntStaticChecked(buffer, -1037497839), buffer.readString((byte) 6), 2055262299);
	      return true;
	    } else if (i1 != i6) {
	      return false;
	    } else {
	      this.addRangeWide(buffer.readUnsignedByte((byte) -80), Buffer.readUnsignedShortStatic(buffer, -724818411), Buffer.readUnsignedShortStatic(buffer, -1608402419), Buffer.readUnsignedShortStatic(buffer, -1659910936), Buffer.readIntStaticChecked(buffer, -741585579), Buffer.readIntStaticChecked(buffer, -1968980431), buffer.readString((byte) 6), 121411493);
	      return true;
	    }      
	  }

	  /**
	   * Same decoding as readRecord again.
	   */
	  boolean readRecordAlt2(Buffer buffer, int i1, int i2, int i3, int i4, int i5, int i6) {
		  if(i1 >= i2 && i1 <= i3) {
			  int offset = i1 - i2;
			  String text = buffer.readString((byte) 6);
			  if(!text.equalsIgnoreCase(StringConstants.ignoredOp)) {
				  this.setText(offset, text, 1260732413);
			  }

			  return true;
		  }
		  else if(i1 == i4) {
			  this.setSubText(buffer.readUnsignedByte((byte) -35), buffer.readUnsignedByte((byte) -73), buffer.readString((byte) 6), 321589960);
			  return true;
		  }
		  else if(i1 == i5) {
			  this.addRange(buffer.readUnsignedByte((byte) -68), Buffer.readUnsignedShortStatic(buffer, 570354399), Buffer.readUnsignedShortStatic(buffer, 1188920371), Buffer.readIntStaticChecked(buffer, -289290814), Buffer.readIntStaticChecked(buffer, -1956554680), buffer.readString((byte) 6), -1159718402);
			  return true;
		  }
		  else if(i1 != i6) {
			  return false;
		  }
		  else {
			  this.addRangeWide(buffer.readUnsignedByte((byte) -124), Buffer.readUnsignedShortStatic(buffer, 1907601634), Buffer.readUnsignedShortStatic(buffer, 393556658), Buffer.readUnsignedShortStatic(buffer, -1098444887), Buffer.readIntStaticChecked(buffer, -585080068), Buffer.readIntStaticChecked(buffer, -27817659), buffer.readString((byte) 6), 121411493);
			  return true;
		  }      
	  }

	  /**
	   * Same decoding as readRecord with the exception wrapping added. The text, range and
	   * sub-range branches run only when dummy is below -1339349681; otherwise they throw. The i4
	   * branch never checks dummy.
	   */
	  boolean readRecordFull(Buffer buffer, int i1, int i2, int i3, int i4, int i5, int i6, int dummy) {
	    try {
	      if (i1 >= i2) {
	        if (dummy >= -1339349681) {
	          throw new IllegalStateException();
	        }
	        if (i1 <= i3) {
	          if (dummy >= -1339349681) {
	            throw new IllegalStateException();
	          }
	          int offset = i1 - i2;
	          String text = buffer.readString((byte) 6);
	          if (!text.equalsIgnoreCase(StringConstants.ignoredOp)) {
	            if (dummy >= -1339349681) {
	              throw new IllegalStateException();
	            }
	            this.setText(offset, text, -1389589939);
	          }

	          return true;
	        }
	      }

	      if (i1 == i4) {
	        this.setSubText(
	            buffer.readUnsignedByte((byte) -120),
	            buffer.readUnsignedByte((byte) -32),
	            buffer.readString((byte) 6),
	            321589960);
	        return true;
	      }
	  
	      if (i1 == i5) {
	        if (dummy >= -1339349681) {
	          throw new IllegalStateException();
	        }
	  
	        this.addRange(
	            buffer.readUnsignedByte((byte) -53),
	            Buffer.readUnsignedShortStatic(buffer, -1541048375),
	            Buffer.readUnsignedShortStatic(buffer, -444945203),
	            Buffer.readIntStaticChecked(buffer, -2007011681),
	            Buffer.readIntStaticChecked(buffer, -2057942188),
	            buffer.readString((byte) 6),
	            747009378);
	        return true;
	      }
	  
	      if (i1 == i6) {
	        if (dummy >= -1339349681) {
	          throw new IllegalStateException();
	        }
	  
	        this.addRangeWide(
	            buffer.readUnsignedByte((byte) -94),
	            Buffer.readUnsignedShortStatic(buffer, 826342413),
	            Buffer.readUnsignedShortStatic(buffer, -1528847885),
	            Buffer.readUnsignedShortStatic(buffer, -218022479),
	            Buffer.readIntStaticChecked(buffer, -67734987),
	            Buffer.readIntStaticChecked(buffer, -1265846715),
	            buffer.readString((byte) 6),
	            121411493);
	        return true;
	      }
	  
	      return false;
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.am(" + ')');
	    }
	  }

	  /**
	   * Lazily creates entryIndex's child set and stores text at subIndex in it. The entry must
	   * already exist, so its text record has to come before this one.
	   */
	  void setSubText(int entryIndex, int subIndex, String text, int dummy) {
	    try {
	      Entry entry = (Entry) this.entries.get(entryIndex);
	      if (entry.subOps == null) {
	        entry.subOps = createSubOps(this, (byte) 123);
	      }
	      entry.subOps.setText(subIndex, text, -48127550);
	    } catch (RuntimeException e) {
	      throw FriendManager.wrapException(e, "pl.ad(" + ')');
	    }
	  }
}
