/*
 * Stores FriendEntry nodes in an array in insertion order and indexes the same nodes in two
 * HashMaps, one by name and one by an optional key. Adding runs createNode, setKeys, an array
 * append and then linkNode. Removing finds the slot with indexOf, shifts the tail left with
 * removeAt and then calls unlinkNode, so array and maps must always change together. Lookups
 * consult the maps only when the SanitizedText key reports hasCleaned. Many methods differ only in
 * an extra int or byte argument, and runtime failures are rethrown through
 * FriendManager.wrapException with a short label.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class NodeTable implements NameableContainer {
	/**
	 * Every stored node has an entry here, and unlinkNode treats a missing name as an error.
	 */
	HashMap nodesByName;
	/**
	 * Each key maps to at most one node, because linkNode and the put helpers clear the key of an
	 * earlier holder.
	 */
	HashMap nodesByKey;

	/**
	 * When null, sorting uses the nodes' natural ordering; setComparator and its variants fill it
	 * or extend it.
	 */
	Comparator comparator = null;
	FriendEntry[] nodes;
	/**
	 * Every reader takes count * -47002219 as the number of stored nodes, and each add or removal
	 * steps the raw field by 2044532157.
	 */
	int count = 0;
	static ResourceGroup sharedRegistry;
	static final int BUCKET_PRIME = 251;
	static PixelRect sharedCache;
	/**
	 * Read back as capacity * -1238242905 by getSize, isFull and isAtCapacity.
	 */
	final int capacity;


	@Override
	public int getCount() {
		return this.count * -47002219;
	}



	public boolean isAtCapacity() {
		// The append methods do not run this test before writing into the array.
		return -47002219 * this.count == this.capacity * -1238242905;
	}

	NodeTable(int i) {
		this.capacity = -1422381545 * i;
		this.nodes = this.allocate(i, -2141980729);
		// Both maps start at one eighth of the requested size; for example, 200 gives an initial
		// map capacity of 25. The array size is left to allocate.
		this.nodesByName = new HashMap(i / 8);
		this.nodesByKey = new HashMap(i / 8);
	}

	FriendEntry lookupNode(SanitizedText key) {
		// An uncleaned key returns null without touching the map. The other name and key lookups
		// in this class follow the same rule.
		if (!key.hasCleaned((short) -29896)) {
			return null;
		}
		return (FriendEntry) this.nodesByName.get(key);
	}

	public void clear(int packetId) {
		try {
			// The comparator survives a clear. clearEntries, reset and resetAll do the same four
			// steps.
			this.count = 0;
			Arrays.fill(this.nodes, null);
			this.nodesByName.clear();
			this.nodesByKey.clear();
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bo(" + ')');
		}
	}

	public int size(int packetId) {
		try {
			return this.count * -47002219;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "ry.bh(" + ')');
		}
	}

	public boolean isFull(int packetId) {
		try {
			return -47002219 * this.count == this.capacity * -1238242905;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bv(" + ')');
		}
	}

	/**
	 * Only the key map is searched, so a node known only by its name is not found.
	 */
	FriendEntry findByKey(SanitizedText key) {
		if (!key.hasCleaned((short)-23065)) {
			return null;
		}
		return (FriendEntry) this.nodesByKey.get(key);
	}

	FriendEntry findFallback(SanitizedText key, int packetId) {
		try {
			if (!key.hasCleaned((short) -27981)) {
				return null;
			}
			return (FriendEntry) this.nodesByKey.get(key);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bs(" + ')');
		}
	}

	public final boolean removeByKey(SanitizedText key, int packetId) {
		try {
			// The argument is matched against node names through lookupNodeStatic, not against the
			// key map.
			FriendEntry member = lookupNodeStatic(this, key, 1360228002);
			if (member == null) {
				return false;
			}
			this.removeNode(member, (byte) 9);
			return true;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bm(" + ')');
		}
	}

	final void removeNode(FriendEntry node, byte packetId) {
		// The hook runs before the index lookup, so it fires even for a node that is not in the
		// array. The packetId does not change the outcome, because both branches return.
		this.onRemove(node);
		try {
			int nodeIndex = this.indexOf(node, (byte) 2);
			if (-1 == nodeIndex) {
				if (packetId != 9) {
					return;
				}
				return;
			}
			// The array slot goes first, then both map entries. removeNodeQuiet, removeNodeAlt and
			// removeNodeB repeat this order without the onRemove hook.
			this.removeAt(nodeIndex, -1404385887);
			this.unlinkNode(node, 692297811);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bf(" + ')');
		}
	}

	public static FriendEntry findNode(NodeTable table, SanitizedText key, int packetId) {
		if (table == null) {
			return table.findNodeInstance(key, packetId);
		}
		try {
			// The name map is tried before the key map, so a name match wins over a key match.
			// find, findMember, findNodeOrDefault, findNodeInstance and findNodeChecked resolve
			// the same way.
			FriendEntry node = lookupNodeStatic(table, key, 713186596);
			if (node != null) {
				return node;
			}
			return table.findFallback(key, 1388692742);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bi(" + ')');
		}
	}

	public final void clearComparator() {
		this.comparator = null;
	}

	FriendEntry insertNew(SanitizedText name, SanitizedText key, byte packetId) {
		try {
			// A name that is already present always throws IllegalStateException, whatever
			// packetId is. A repeated key is not rejected here; linkNode displaces its earlier
			// holder instead.
			if (lookupNodeStatic(this, name, 1189794984) != null) {
				if (packetId >= 1) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException();
			}
			FriendEntry member = this.createNode(2030944994);
			member.setKeys(name, key, -1894007588);
			// The node enters the array before the maps point to it. rekey then notifies onRekey
			// with the new name and key.
			append2(this, member, (byte) 0);
			this.linkNode(member, -52565215);
			this.rekey(name, key);
			return member;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.be(" + ')');
		}
	}

	/**
	 * Only packetId 192 reads an in-range index; any other value throws IllegalStateException. A
	 * negative index or one at or past the count throws ArrayIndexOutOfBoundsException, wrapped by
	 * FriendManager.wrapException.
	 */
	public final FriendEntry getNodeAt(int index, short packetId) {
		try {
			if (index >= 0) {
				if (packetId != 192) {
					throw new IllegalStateException();
				}
				if (index < this.count * -47002219) {
					return this.nodes[index];
				}
				if (packetId != 192) {
					throw new IllegalStateException();
				}
			}
			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bq(" + ')');
		}
	}

	final void relinkNode(FriendEntry node, SanitizedText from, SanitizedText to, int packetId) {
		try {
			// The maps are keyed by the node's current fields, so the node is unlinked under the
			// old name and key before setKeys and linked again under the new ones. replaceNode,
			// rekeyNode, replaceKeys and updateNode repeat this sequence.
			this.unlinkNode(node, 11804310);
			node.setKeys(from, to, -1894007588);
			this.linkNode(node, 1941967191);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bz(" + ')');
		}
	}

	public void rekey(SanitizedText from, SanitizedText to) {
		// onRekey is empty here, so this has an effect only in a subclass that overrides it.
		this.onRekey(from, to);
	}

	@Override
	public Nameable findByName(String name) {
		// The string is wrapped with Client3.current, and only the name map is searched.
		return this.lookup(new SanitizedText(name, Client3.current));
	}

	public void onRekey(SanitizedText from, SanitizedText to) {
	}

	final void unlinkNode(FriendEntry node, int packetId) {
		try {
			// A node whose name is not mapped throws IllegalStateException. The key entry is
			// removed only when the node still holds a key. unlinkNodeAlt and unlinkNodeB behave
			// the same way.
			if (this.nodesByName.remove(node.name) == null) {
				throw new IllegalStateException();
			}
			if (node.key != null) {
				this.nodesByKey.remove(node.key);
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bt(" + ')');
		}
	}

	public static void putNode(NodeTable table, FriendEntry node) {
		// This matches linkNode except that a displaced key holder only loses its key field and is
		// not detached. registerNode and putNodeInternal do the same.
		table.nodesByName.put(node.name, node);
		if (null != node.key) {
			FriendEntry prev = (FriendEntry) table.nodesByKey.put(node.key, node);
			if (prev != null && prev != node) {
				prev.key = null;
			}
		}
	}

	public static void registerNode(NodeTable table, FriendEntry node) {
		table.nodesByName.put(node.name, node);
		if (null != node.key) {
			FriendEntry prev = (FriendEntry) table.nodesByKey.put(node.key, node);
			if (prev != null && prev != node) {
				prev.key = null;
			}
		}
	}

	/**
	 * The first comparator is stored as given. After that, a new one is handed to an
	 * AbstractComparator through appendComparator; any other kind of existing comparator keeps it and
	 * the new one is ignored.
	 */
	public static void setComparator(NodeTable t, Comparator c) {
		if (t.comparator == null) {
			t.comparator = c;
		} else if (t.comparator instanceof AbstractComparator) {
			((AbstractComparator) t.comparator).appendComparator(c, 1730319783);
		}
	}

	public boolean containsKey(SanitizedText key) {
		if (!key.hasCleaned((short) -1165)) {
			return false;
		}
		// Gives true when the argument matches either a node name or a node key, and false for an
		// uncleaned key. containsName is identical.
		if (this.nodesByName.containsKey(key)) {
			return true;
		} else {
			return this.nodesByKey.containsKey(key);
		}
	}

	FriendEntry findByKeyChecked(SanitizedText key) {
		if (!key.hasCleaned((short) -28863)) {
			return null;
		}
		return (FriendEntry) this.nodesByKey.get(key);
	}

	final void removeAt(int index, int packetId) {
		try {
			// count drops before the shift; for example, with 5 nodes and index 1, count becomes 4
			// and slots 2 to 4 move to 1 to 3. The old last slot keeps its reference.
			this.count -= 2044532157;
			if (index < this.count * -47002219) {
				// A packetId at or above -754737204 throws whenever there is a tail to shift.
				// Every caller in this class passes a smaller value.
				if (packetId >= -754737204) {
					throw new IllegalStateException();
				}
				System.arraycopy(this.nodes, 1 + index, this.nodes, index, -47002219 * this.count - index);
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bg(" + ')');
		}
	}

	abstract FriendEntry createNode(int packetId);


	public static FriendEntry addOrFail(NodeTable t, SanitizedText key, byte packetID) {
		if (t == null) {
			t.createNodeRaw(key, packetID);
		}
		try {
			// The node is inserted with no key, and insertNew throws if the name already exists.
			return t.insertNew(key, null, (byte) -10);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bb(" + ')');
		}
	}

	abstract FriendEntry[] allocate(int i, int packetId);

	/**
	 * Same steps as insertNew except that rekey is not called, so onRekey is not notified.
	 */
	FriendEntry insertNode(SanitizedText name, SanitizedText key) {
		if (lookupNodeStatic(this, name, -1674702467) != null) {
			throw new IllegalStateException();
		}
		FriendEntry member = this.createNode(1882069608);
		member.setKeys(name, key, -1894007588);
		append2(this, member, (byte) 0);
		this.linkNode(member, 1097397669);
		return member;
	}

	public boolean containsName(SanitizedText key) {
		if (!key.hasCleaned((short)-6825)) {
			return false;
		}
		if (this.nodesByName.containsKey(key)) {
			return true;
		} else {
			return this.nodesByKey.containsKey(key);
		}
	}

	final void removeNodeQuiet(FriendEntry node) {
		int nodeIndex = this.indexOf(node, (byte) 2);
		if (-1 == nodeIndex) {
			return;
		}
		this.removeAt(nodeIndex, -1347285495);
		this.unlinkNode(node, 1626591113);
	}

	abstract FriendEntry createDefaultNode();

	public static FriendEntry lookupNodeStatic(NodeTable t, SanitizedText key, int packetId) {
		if (t == null) {
			return t.findNodeChecked(key, packetId);
		}
		try {
			if (!key.hasCleaned((short) -24380)) {
				return null;
			}
			// This is the name-map lookup that most find and remove methods build on.
			return (FriendEntry) t.nodesByName.get(key);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bc(" + ')');
		}
	}

	public int length() {
		return count * -47002219;
	}

	@Override
	public int getSize() {
		return capacity * -1238242905;
	}

	public FriendEntry find(SanitizedText key) {
		FriendEntry member = lookupNodeStatic(this, key, -335580810);
		if (member != null) {
			return member;
		}
		return this.findFallback(key, 1869180141);
	}

	final void removeNodeAlt(FriendEntry node) {
		int nodeIndex = this.indexOf(node, (byte) 2);
		if (-1 == nodeIndex) {
			return;
		}
		this.removeAt(nodeIndex, -846613250);
		this.unlinkNode(node, 1277121846);
	}

	public FriendEntry findMember(SanitizedText key) {
		FriendEntry member = lookupNodeStatic(this, key, -496376261);
		if (member != null) {
			return member;
		}
		return this.findFallback(key, 1593562284);
	}

	public final void sortNodes() {
		if (null == this.comparator) {
			// Only the first count slots are sorted. Without a comparator, Arrays.sort needs the
			// entries to be Comparable and otherwise throws ClassCastException. The other sort
			// methods work the same way.
			Arrays.sort(this.nodes, 0, this.count * -47002219);
		} else {
			Arrays.sort(this.nodes, 0, -47002219 * this.count, this.comparator);
		}

	}

	public static void append2(NodeTable table, FriendEntry node, byte packetId) {
		if (table == null) {
			table.appendNode(node, packetId);
			return;
		}
		try {
			// The raw count is incremented first, and the node is written at the new count minus
			// one, which is the first free slot. There is no capacity check before the write.
			table.nodes[(table.count += 2044532157) * -47002219 - 1] = node;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.by(" + ')');
		}
	}

	FriendEntry findNodeByName(SanitizedText key) {
		if (!key.hasCleaned((short)-16842)) {
			return null;
		}
		return (FriendEntry) this.nodesByName.get(key);
	}

	final void removeAtShift(int index) {
		// Same as removeAt, without the packetId check.
		this.count -= 2044532157;
		if (index < this.count * -47002219) {
			System.arraycopy(this.nodes, 1 + index, this.nodes, index, -47002219 * this.count - index);
		}
	}


	public void clearEntries() {
		this.count = 0;
		Arrays.fill(this.nodes, null);
		this.nodesByName.clear();
		this.nodesByKey.clear();
	}

	public static void sortNodesStatic(NodeTable table, int packetId) {
		if (table == null) {
			table.sortNodesByInt(packetId);
		}
		try {
			if (null == table.comparator) {
				Arrays.sort(table.nodes, 0, table.count * -47002219);
			} else {
				Arrays.sort(table.nodes, 0, -47002219 * table.count, table.comparator);
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bn(" + ')');
		}
	}

	public final void setComparatorChecked(Comparator c, int packetId) {
		try {
			if (this.comparator == null) {
				// This packetId throws only when no comparator is set yet; otherwise it behaves
				// like setComparator.
				if (packetId == -986729069) {
					throw new IllegalStateException();
				}
				this.comparator = c;
			} else if (this.comparator instanceof AbstractComparator) {
				((AbstractComparator) this.comparator).appendComparator(c, 963221096);
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.br(" + ')');
		}
	}

	FriendEntry findNodeByKey(SanitizedText key) {
		if (!key.hasCleaned((short)-28744)) {
			return null;
		}
		return (FriendEntry) this.nodesByKey.get(key);
	}

	abstract FriendEntry[] newNodeArray(int size);

	abstract FriendEntry[] newNodeArrayFor(int size);

	abstract FriendEntry[] newNodeArrayCopy(int size);


	public void onAdd(FriendEntry node) {
	}

	final void replaceNode(FriendEntry node, SanitizedText newName, SanitizedText keyToMap) {
		this.unlinkNode(node, -1943750806);
		node.setKeys(newName, keyToMap, -1894007588);
		this.linkNode(node, 1766831196);
	}

	public final boolean removeByName(SanitizedText key) {
		FriendEntry node = lookupNodeStatic(this, key, 1518067525);
		if (node == null) {
			return false;
		}
		this.removeNode(node, (byte) 9);
		return true;
	}

	public void onRemove(FriendEntry node) {
		// The default removal hook forwards to onAdd, which is empty here, so a subclass
		// overriding onAdd also sees removals.
		this.onAdd(node);
	}

	public final void clearSorter() {
		this.comparator = null;
	}

	final int indexOf(FriendEntry node, byte packetId) {
		try {
			// The scan matches by reference identity, not equals, and gives -1 when the node is
			// absent. Any packetId other than 2 throws on the first iteration, but an empty table
			// gives -1 for every packetId.
			for (int i = 0; i < count * -47002219; i++) {
				if (packetId != 2) {
					throw new IllegalStateException();
				}
				if (this.nodes[i] == node) {
					if (packetId != 2) {
						throw new IllegalStateException();
					}
					return i;
				}
			}
			return -1;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bj(" + ')');
		}
	}

	FriendEntry addNode(SanitizedText key) {
		return this.insertNew(key, null, (byte) -1);
	}

	final void rekeyNode(FriendEntry node, SanitizedText from, SanitizedText to) {
		this.unlinkNode(node, 1236819282);
		node.setKeys(from, to, -1894007588);
		this.linkNode(node, 696554916);
	}

	public final FriendEntry getAt(int index) {
		// Same bounds as getNodeAt, without its packetId rule.
		if (index >= 0 && index < this.count * -47002219) {
			return this.nodes[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public final void sortNodesDefault() {
		if (null == this.comparator) {
			Arrays.sort(this.nodes, 0, this.count * -47002219);
		} else {
			Arrays.sort(this.nodes, 0, -47002219 * this.count, this.comparator);
		}
	}

	public FriendEntry findNodeOrDefault(SanitizedText key) {
		FriendEntry member = lookupNodeStatic(this, key, -1805226985);
		if (member != null) {
			return member;
		}
		return this.findFallback(key, 1653777788);
	}

	public final void sortNodesFast() {
		if (null == this.comparator) {
			Arrays.sort(this.nodes, 0, this.count * -47002219);
		} else {
			Arrays.sort(this.nodes, 0, -47002219 * this.count, this.comparator);
		}
	}

	public FriendEntry[] getNodes() {
		// The backing array itself is returned, including the slots at and past count.
		return this.nodes;
	}

	final void replaceKeys(FriendEntry node, SanitizedText first, SanitizedText second) {
		this.unlinkNode(node, -1848143909);
		node.setKeys(first, second, -1894007588);
		this.linkNode(node, -666850277);
	}

	final void linkNode(FriendEntry node, int packetId) {
		try {
			// An existing name entry is overwritten without a check.
			this.nodesByName.put(node.name, node);
			if (null != node.key) {
				// When the key was already mapped to another node, that node loses its key and
				// gets detach(-1). A packetId of -537901778 throws only on this already-mapped
				// path.
				FriendEntry prev = (FriendEntry) this.nodesByKey.put(node.key, node);
				if (prev != null) {
					if (packetId == -537901778) {
						throw new IllegalStateException();
					}
					if (prev != node) {
						if (packetId == -537901778) {
							throw new IllegalStateException();
						}
						prev.key = null;
						prev.detach(-1);
					}
				}
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.ba(" + ')');
		}
	}

	final void unlinkNodeAlt(FriendEntry node) {
		if (this.nodesByName.remove(node.name) == null) {
			throw new IllegalStateException();
		}
		if (node.key != null) {
			this.nodesByKey.remove(node.key);
		}
	}

	final void updateNode(FriendEntry node, SanitizedText from, SanitizedText to) {
		this.unlinkNode(node, -2065937447);
		node.setKeys(from, to, -1894007588);
		this.linkNode(node, -456602846);
	}

	public void reset() {
		this.count = 0;
		Arrays.fill(this.nodes, null);
		this.nodesByName.clear();
		this.nodesByKey.clear();
	}

	public static void clearComparatorStatic(NodeTable table, int packetId) {
		if (table == null) {
			table.clearComparatorInt(packetId);
		}
		try {
			table.comparator = null;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bx(" + ')');
		}
	}

	final void unlinkNodeB(FriendEntry node) {
		if (this.nodesByName.remove(node.name) == null) {
			throw new IllegalStateException();
		}
		if (node.key != null) {
			this.nodesByKey.remove(node.key);
		}
	}

	final void putNodeInternal(FriendEntry node) {
		this.nodesByName.put(node.name, node);
		if (null != node.key) {
			FriendEntry prev = (FriendEntry) this.nodesByKey.put(node.key, node);
			if (prev != null && prev != node) {
				prev.key = null;
			}
		}
	}

	final void removeAtShiftB(int index) {
		this.count -= 2044532157;
		if (index < this.count * -47002219) {
			System.arraycopy(this.nodes, 1 + index, this.nodes, index, -47002219 * this.count - index);
		}
	}

	public final void clearOrder() {
		this.comparator = null;
	}

	public final void clearComparison() {
		this.comparator = null;
	}

	public final void setComparatorPublic(Comparator comparator) {
		if (this.comparator == null) {
			this.comparator = comparator;
		} else if (this.comparator instanceof AbstractComparator) {
			((AbstractComparator) this.comparator).appendComparator(comparator, 553308564);
		}
	}

	public void resetAll() {
		this.count = 0;
		Arrays.fill(this.nodes, null);
		this.nodesByName.clear();
		this.nodesByKey.clear();
	}

	public boolean containsChecked(SanitizedText key, byte packetId) {
		try {
			if (!key.hasCleaned((short) -10323)) {
				if (packetId != 1) {
					// With packetId 1 this returns the same as containsKey. Any other value throws
					// on the uncleaned path and on a name hit, but still returns the key-map
					// result otherwise.
					throw new IllegalStateException();
				}
				return false;
			}
			if (this.nodesByName.containsKey(key)) {
				if (packetId != 1) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				return this.nodesByKey.containsKey(key);
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bp(" + ')');
		}
	}

	final void removeNodeB(FriendEntry node) {
		int nodeIndex = this.indexOf(node, (byte) 2);
		if (-1 == nodeIndex) {
			return;
		}
		this.removeAt(nodeIndex, -923435569);
		this.unlinkNode(node, 489379690);
	}

	public boolean contains(SanitizedText key) {
		// Passing 1 makes this behave exactly like containsKey.
		return this.containsChecked(key, (byte) 1);
	}

	public FriendEntry lookup(SanitizedText key) {
		return lookupNodeStatic(this, key, -1427494034);
	}

	public FriendEntry findNodeInstance(SanitizedText key, int packetId) {
		try {
			FriendEntry member = lookupNodeStatic(this, key, 713186596);
			if (member != null) {
				return member;
			}
			return this.findFallback(key, 1388692742);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bi(" + ')');
		}
	}

	FriendEntry findNodeChecked(SanitizedText key, int packetId) {
		try {
			FriendEntry member = lookupNodeStatic(this, key, 713186596);
			if (member != null) {
				return member;
			}
			return this.findFallback(key, 1388692742);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bi(" + ')');
		}
	}

	public final void sortNodesByInt(int packetId) {
		try {
			if (null == this.comparator) {
				Arrays.sort(this.nodes, 0, this.count * -47002219);
			} else {
				Arrays.sort(this.nodes, 0, -47002219 * this.count, this.comparator);
			}
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bn(" + ')');
		}
	}

	@Override
	public Nameable[] getMembers() {
		// Only the first getCount() entries are copied, so slots past count are not exposed.
		return Arrays.copyOf(this.getNodes(), this.getCount());
	}

	final void appendNode(FriendEntry node, byte packetId) {
		try {
			// Same slot arithmetic as append2.
			this.nodes[(this.count += 2044532157) * -47002219 - 1] = node;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.by(" + ')');
		}
	}

	public final void clearComparatorInt(int packetId) {
		try {
			this.comparator = null;
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bx(" + ')');
		}
	}


	public static FriendEntry findNodeByKeyStatic(NodeTable table, SanitizedText key) {
		if (table == null) {
			table.findNodeNamed(key);
		}
		// Only the key map is searched here; findNodeNamed uses the same check against the name
		// map.
		if (!key.hasCleaned((short)-3143)) {
			return null;
		}
		return (FriendEntry) table.nodesByKey.get(key);
	}

	FriendEntry createNodeRaw(SanitizedText key, byte packetID) {
		try {
			return this.insertNew(key, null, (byte) -10);
		} catch (RuntimeException reason) {
			throw FriendManager.wrapException(reason, "ry.bb(" + ')');
		}
	}

	FriendEntry findNodeNamed(SanitizedText key) {
		if (!key.hasCleaned((short) -3143)) {
			return null;
		}
		return (FriendEntry) this.nodesByName.get(key);
	}







}
