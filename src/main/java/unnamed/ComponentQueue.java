/*
 * Collects indices of components from a root's children array into a growable int queue and hands
 * them back one at a time. The reset variants clear the queue and check the mode and root. They
 * then either push each non-null child (mode 0) or follow parent links through queueTree, one
 * level deep for mode 1 and through every level for mode 2. Pop methods advance a read position
 * and map indices back into root.children. The collectMatching variants filter the queue by
 * swapping buffer and spareBuffer, while addMenuActions and sendInterfaceMessage work on shared
 * client state instead of the queue.
 */
package unnamed;

import java.util.Arrays;

public class ComponentQueue {
	/**
	 * Every queued index refers to a slot of this component's children array, so a reset must run
	 * before pops that look components up. The child ranges of nested components also index this
	 * same array.
	 */
	InterfaceComponent root;
	/**
	 * Holds the queued indices. Only the first count entries are live, and push doubles the array
	 * when it is full.
	 */
	int[] buffer;

	/**
	 * Shared by all instances and passed to readText by addMenuActions when it reads each NPC
	 * option label.
	 */
	public static int[] optionIds;

	/**
	 * Pushes the children whose parentIndex matches widget's index. With partial set, it also
	 * descends into each matched child that has a non-empty range, doing the same work as
	 * queueTree on this queue.
	 */
	final void queueLinked(InterfaceComponent widget, boolean partial) {
		// For the root itself every child slot is scanned. For any other widget only
		// childStart..childEnd is scanned, and that range must lie inside root.children.
		int start = root == widget ? 0 : widget.childStart * -710700777;
		// For a non-root widget whose end is below its start, the loop body never runs and nothing
		// is pushed.
		int end = widget == root ? widget.children.length - 1 : -1568784291 * widget.childEnd;
		for (int i = start; i <= end; i++) {
			InterfaceComponent child = root.children[i];
			// Both fields are compared after being read through their multipliers. After a reset
			// the root's index is -1, so the root's direct children are the ones whose parentIndex
			// is -1.
			if (child != null && widget.index * 1904804107 == 1737846573 * child.parentIndex) {
				push(child.index * 1904804107, 1532982174);
				// The descent always runs in recursive mode, so partial only has to be set at the
				// top. A child with an empty range is pushed but not scanned.
				if (partial && child.childStart * -710700777 <= child.childEnd * -1568784291)
					queueTree(this, child, true, 12105912);
			}
		}
	}

    /**
     * Static form of resetMode applied to componentQueue. In modes 1 and 2, index picks the child
     * to start from, and -1 means the root itself.
     */
    public static void resetStatic(ComponentQueue componentQueue, int mode, InterfaceComponent root, int index)
    {
        if(componentQueue == null)
        {
            componentQueue.resetMode(mode, root, mode);
        }
        // Clearing count and readPos discards earlier entries without zeroing the buffer; old
        // values past count are overwritten by later pushes.
        componentQueue.root = root;
        componentQueue.count = 0;
        componentQueue.readPos = 0;
        // Only modes 0, 1 and 2 are accepted. Any other mode throws after root has already been
        // assigned.
        if(mode < 0 || mode >= 3)
            throw new RuntimeException("");
        // A non-null root must have index -1 and type 0, as read through their multipliers;
        // otherwise this throws.
        if(null != root && (1904804107 * root.index != -1 || 0 != -148762541 * root.type))
            throw new RuntimeException("");
        // A null root, or a root without a children array, leaves the queue empty but with root
        // assigned.
        if(null == root || null == root.children)
            return;
        // Mode 0 queues every non-null child in array order and ignores parent links, so nested
        // components are queued as well.
        if(0 == mode)
        {
            InterfaceComponent childs[] = root.children;
            for(int idx = 0; idx < childs.length; idx++)
            {
                InterfaceComponent widgetX = childs[idx];
                if(null != widgetX)
                    componentQueue.push(1904804107 * widgetX.index, 699518165);
            }

        } else
        {
            // Mode 1 queues only the direct children of the start component; mode 2 also descends
            // through their ranges.
            boolean partial = mode != 1;
            // An index outside root.children, or one pointing at a null slot, queues nothing and
            // raises no error.
            if(index == -1)
                queueTree(componentQueue, root, partial, 12105912);
            else
            if(index >= 0 && index < root.children.length && null != root.children[index])
                queueTree(componentQueue, root.children[index], partial, 12105912);
        }
    }

    /**
     * Keeps only the queued indices whose component returns expectedValue for attrId, with
     * defaultValue passed to getAttribute. Kept entries stay in their relative order. For example,
     * the queue [4, 7, 9] in which only component 7 matches becomes [7].
     */
    public void collectMatching(int attrId, Object expectedValue, Object defaultValue) {
        int[] old = buffer;
        int oldCount = count * 1534972477;
        // Swapping arrays instead of allocating means the survivors go into the former spare
        // array. The old list ends up as spareBuffer, still holding the entries from before the
        // filter.
        buffer = spareBuffer;
        count  = 0;
        spareBuffer = old;

        for (int i = 0; i < oldCount; ++i) {
            // A queued index whose slot has since become null is dropped.
            InterfaceComponent widget = root.children[old[i]];

            if (null != widget) {
                Object value = widget.getAttribute(attrId, defaultValue, 1319643940);

                // Identity is tested first, so a null expectedValue matches a null value without
                // calling equals.
                if (value == expectedValue || (value != null && value.equals(expectedValue))) {
                    // Pushing into the swapped-in array leaves old untouched while the loop is
                    // still reading from it.
                    push(old[i], -841534654);
                }
            }
        }
    }

	/**
	 * Appends value, doubling the array first when the live entries fill it. A check equal to the
	 * constant tested below throws instead of growing the array.
	 */
	final void push(final int value, int check) {
		try {
			if (buffer.length == 1534972477 * count) {
				if (check == -1252016648)
					throw new IllegalStateException();
				buffer = Arrays.copyOf(buffer, buffer.length * 2);
			}

			// The count field is updated inside the index expression, so the value lands in the
			// last slot of the new size.
			buffer[(count -= 1965697771) * 1534972477 - 1] = value;
		} catch (RuntimeException e) {
			// Any runtime failure, such as a null buffer, is rethrown through
			// FriendManager.wrapException with a fixed tag for this method.
			throw FriendManager.wrapException(e, new StringBuilder().append("lm.af(").append(')').toString());
		}
	}

	/**
	 * Stored form of the queue length. Every read multiplies it by 1534972477, and apart from
	 * resets to 0 it changes only through the push arithmetic.
	 */
	int count;

	/**
	 * Equals the mode value for which the reset variants push every non-null child without
	 * following parent links.
	 */
	static final int MODE_SELF = 0;

	/**
	 * Counts every push since the last reset, no matter how many entries have been popped.
	 */
	public int size() {
		return 1534972477 * count;
	}

	/**
	 * Pops the next index and returns the component at that slot of root.children. It returns null
	 * once the read position has caught up with count. A check of 255 throws whenever an entry is
	 * available.
	 */
	public InterfaceComponent popNode(short check) {
		try {
			InterfaceComponent result = null;

			int index = popInt((byte) -39);

			if (index >= 0) {
				if (check == 255)
					throw new IllegalStateException();
				result = root.children[index];
			}

			return result;
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("lm.as(").append(')').toString());
		}
	}

	/**
	 * Returns -1 when the read position has reached count, so queued indices must be non-negative
	 * for callers to tell the end apart. A check of 0 throws at the end instead of returning -1.
	 */
	public int popInt(byte check) {
		try {
			if (-1949003495 * readPos >= 1534972477 * count) {
				if (check == 0)
					throw new IllegalStateException();
				return -1;
			}
			// The read position is updated inside the index expression, mirroring push, so entries
			// come back in the order they were pushed.
			return buffer[(readPos -= 1507574999) * -1949003495 - 1];
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("lm.ax(").append(')').toString());
		}
	}

	/**
	 * Returns a new array of length count holding the live entries, so later pushes or filtering
	 * do not change it.
	 */
	public int[] snapshotChecked(int check) {
		try {
			return Arrays.copyOf(buffer, count * 1534972477);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, new StringBuilder().append("lm.ap(").append(')').toString());
		}
	}

	/**
	 * Pushes each child of root whose parentIndex equals root's index, in depth-first pre-order.
	 * The queue's own root scans its whole children array; any other component scans its
	 * childStart..childEnd slots of that same array. Example: A(index 0, parent -1, range 1..2),
	 * B(1, parent 0) and C(2, parent 0), scanned from the queue root with partial set. A is
	 * pushed, its range yields B and C, and the outer scan then skips B and C, giving [0, 1, 2].
	 */
	public static void queueTree(ComponentQueue componentQueue, InterfaceComponent root, boolean partial, int check) {
		if(componentQueue == null) {
			componentQueue.queueTreeAt(root, partial, check);
            return;
        }
        try {
            int start = componentQueue.root == root ? 0 : root.childStart * -710700777;
            int end;
            if(root == componentQueue.root)
            {
                // Each check in this method compares against the value that callers here pass. A
                // different value throws or returns early, leaving only part of the tree queued.
                if(check != 12105912)
                    throw new IllegalStateException();
                end = root.children.length - 1;
            } else
            {
                end = -1568784291 * root.childEnd;
            }
            for(int idx = start; idx <= end; idx++)
            {
                if(check != 12105912)
                    throw new IllegalStateException();
                // Lookups use the queue root's array even for nested components, so childStart and
                // childEnd are positions in that flat array.
                InterfaceComponent childRoot = componentQueue.root.children[idx];
                if(childRoot == null)
                    continue;
                if(check != 12105912)
                    return;
                if(root.index * 1904804107 == 1737846573 * childRoot.parentIndex)
                {
                    if(check != 12105912)
                        throw new IllegalStateException();
                    componentQueue.push(1904804107 * childRoot.index, 776665822);
                    if(partial)
                    {
                        if(check != 12105912)
                            return;
                        // A child whose start is past its end is pushed but never scanned.
                        if(childRoot.childStart * -710700777 <= childRoot.childEnd * -1568784291)
                        {
                            if(check != 12105912)
                                throw new IllegalStateException();
                            // Descending right after each push keeps a component's descendants
                            // directly behind it in the queue.
                            queueTree(componentQueue, childRoot, true, 12105912);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.ae(").append(')').toString());
        }

	}

	/**
	 * Same as popInt without the check: returns the next entry, or -1 at the end.
	 */
	public int popIndex() {
		return readPos * -1949003495 < 1534972477 * count ? buffer[(readPos -= 1507574999) * -1949003495 - 1] : -1;
	}

	/**
	 * Stored read position, read through its multiplier. It tracks how many entries have been
	 * popped and is reset to 0 together with count.
	 */
	int readPos;

	/**
	 * Same steps as resetMode: clears the queue, validates mode and root, then fills the queue by
	 * mode. It starts at the root when index is -1 and at root.children[index] otherwise.
	 */
	public void reset(int mode, InterfaceComponent root, int index) {
		this.root = root;
		count = 0;
		readPos = 0;

		if (mode < 0 || mode >= 3)
			throw new RuntimeException("");

		if (null != root && (1904804107 * root.index != -1 || 0 != -148762541 * root.type))
			throw new RuntimeException("");

		if (null == root || null == root.children)
			return;

		if (0 == mode) {
			InterfaceComponent[] children = root.children;

			for (int i = 0; i < children.length; ++i) {
				InterfaceComponent child = children[i];

				if (null != child)
					push(1904804107 * child.index, -1438198570);
			}

		} else {
			// Mode 2 descends through every nested level; mode 1 stops at the start component's
			// direct children.
			boolean recursive = mode != 1;

			if (index == -1)
				queueTree(this, root, recursive, 12105912);
			else if (index >= 0 && index < root.children.length && null != root.children[index])
				queueTree(this, root.children[index], recursive, 12105912);
		}
	}

	/**
	 * Identical to reset except for the check value handed to push.
	 */
	public void resetWith(int mode, InterfaceComponent root, int index) {
		this.root = root;
		count = 0;
		readPos = 0;

		if (mode < 0 || mode >= 3)
			throw new RuntimeException("");

		if (null != root && (1904804107 * root.index != -1 || 0 != -148762541 * root.type))
			throw new RuntimeException("");

		if (null == root || null == root.children)
			return;

		if (0 == mode) {
			InterfaceComponent[] children = root.children;

			for (int i = 0; i < children.length; ++i) {
				InterfaceComponent child = children[i];

				if (null != child)
					push(1904804107 * child.index, 1496514959);
			}

		} else {
			boolean recursive = mode != 1;

			if (index == -1)
				queueTree(this, root, recursive, 12105912);
			else if (index >= 0 && index < root.children.length && null != root.children[index])
				queueTree(this, root.children[index], recursive, 12105912);
		}
	}

    /**
     * Clears and refills the queue. Example: mode 1 with index 3 scans root.children[3]'s
     * childStart..childEnd slots and queues only the components whose parentIndex equals its
     * index.
     */
    public void resetMode(int mode, InterfaceComponent root, int index)
    {
        this.root = root;
        this.count = 0;
        this.readPos = 0;
        if(mode < 0 || mode >= 3)
            throw new RuntimeException("");
        if(null != root && (1904804107 * root.index != -1 || 0 != -148762541 * root.type))
            throw new RuntimeException("");
        if(null == root || null == root.children)
            return;
        if(0 == mode)
        {
            InterfaceComponent childs[] = root.children;
            for(int idx = 0; idx < childs.length; idx++)
            {
                InterfaceComponent widgetX = childs[idx];
                if(null != widgetX)
                    push(widgetX.index * 1904804107, -1725335073);
            }

        } else
        {
            boolean partial = mode != 1;
            if(index == -1)
                queueTree(this, root, partial, 12105912);
            else
            if(index >= 0 && index < root.children.length && null != root.children[index])
                queueTree(this, root.children[index], partial, 12105912);
        }
    }

    /**
     * Appends without a check argument, doubling the array when count equals its length.
     */
    final void pushIndex(final int value) {
		if (buffer.length == 1534972477 * count)
			buffer = Arrays.copyOf(buffer, buffer.length * 2);

		buffer[1534972477 * (count -= 1965697771) - 1] = value;
	}

	/**
	 * Appends value after the current entries, growing the array when full. It does not replace
	 * the last entry.
	 */
	final void overwriteTop(final int value) {
		if (buffer.length == 1534972477 * count)
			buffer = Arrays.copyOf(buffer, buffer.length * 2);

		buffer[1534972477 * (count -= 1965697771) - 1] = value;
	}

    /**
     * Static append on componentQueue with the same doubling rule as push, but failures are not
     * wrapped.
     */
    public static void pushStatic(ComponentQueue componentQueue, int val)
    {
        if(componentQueue.buffer.length == 1534972477 * componentQueue.count)
            componentQueue.buffer = Arrays.copyOf(componentQueue.buffer, componentQueue.buffer.length * 2);
        componentQueue.buffer[1534972477 * (componentQueue.count -= 1965697771) - 1] = val;
    }

    /**
     * Copies the live entries into a new array of length count.
     */
    public int[] snapshotA() {
        return Arrays.copyOf(buffer, count * 1534972477);
    }

    /**
     * Same copy as snapshotA; an empty queue gives a zero-length array.
     */
    public int[] snapshotB() {
        return Arrays.copyOf(buffer, count * 1534972477);
    }

	// Inline link queueing for children
	final void queueLinkedAlt(InterfaceComponent widget, boolean partial) {

		// Same traversal as queueLinked: the root scans all slots, other widgets scan
		// childStart..childEnd, and each matching child is pushed before any descent.
		int start = root == widget ? 0 : widget.childStart * -710700777;
		int end = widget == root ? widget.children.length - 1 : -1568784291 * widget.childEnd;

		for (int i = start; i <= end; i++) {
			InterfaceComponent child = root.children[i];
			if (child != null && widget.index * 1904804107 == 1737846573 * child.parentIndex) {
				push(child.index * 1904804107, -402293502);

				if (partial && child.childStart * -710700777 <= child.childEnd * -1568784291)
					queueTree(this, child, true, 12105912);
			}
		}

	}
	
    /**
     * Walks option slots 4 down to 0 of interactable's action table and draws an entry for each
     * slot that passes the filters. With o set, only labels equal to Constants.HIDDEN are kept;
     * without it, those labels are dropped. Whenever l equals the tested constant, the method
     * returns or throws at its next check.
     */
    static void addMenuActions(int xSpace, NpcDefinition interactable, int yPos, boolean o, Npc actor, String empty, int width, int height, int x, int y, int l)
    {
        try {
            // Nothing is added unless the action table's accepts call returns true.
            if(interactable.getActions(-1495998996).accepts((short) -25248))
            {
                if(l == 243725562)
                    return;
                for(int idx = 4; idx >= 0; idx--)
                {
                    // Outside restricted mode, a slot is skipped when ValueCaller.skipChecks is
                    // set or when actor lacks the option at that slot. In restricted mode both
                    // tests are bypassed.
                    if(!client.restricted)
                    {
                        if(l == 243725562)
                            return;
                        if(ValueCaller.skipChecks)
                            continue;
                        if(!actor.hasOption(idx, -1311424681))
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            continue;
                        }
                    }
                    // A null label is skipped when o is set. Otherwise, in restricted mode, it
                    // still reaches formatLabel.
                    String optionEntry = interactable.getActions(-110781291).readText(idx, optionIds, -197899893);
                    if(o)
                    {
                        if(l == 243725562)
                            return;
                        if(optionEntry == null)
                            continue;
                        if(l == 243725562)
                            throw new IllegalStateException();
                        if(!optionEntry.equalsIgnoreCase(Constants.HIDDEN))
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            continue;
                        }
                    }
                    if(!o)
                    {
                        if(l == 243725562)
                            return;
                        if(optionEntry != null)
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            if(optionEntry.equalsIgnoreCase(Constants.HIDDEN))
                            {
                                if(l == 243725562)
                                    return;
                                continue;
                            }
                        }
                    }
                    // In restricted mode the label is replaced by formatLabel's result for this
                    // slot, so the null test below applies to the formatted label.
                    if(client.restricted)
                    {
                        if(l == 243725562)
                            throw new IllegalStateException();
                        optionEntry = TileGrid.formatLabel(optionEntry, idx, -932183477);
                    }
                    if(null != optionEntry)
                    {
                        if(l == 243725562)
                            throw new IllegalStateException();
                        if(o)
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            // Entries are not added while clientMode is LOADING when o is set.
                            if(client.clientMode == Placeholder.LOADING)
                            {
                                if(l == 243725562)
                                    throw new IllegalStateException();
                                continue;
                            }
                        }
                        // xSpace is a parameter reused across iterations, so once it is set to
                        // 2000 it stays 2000 for the remaining lower slots.
                        if(o && client.clientMode == Placeholder.CONNECTED)
                            xSpace = 2000;
                        else
                        {
                            if(o && l == 243725562)
                                throw new IllegalStateException();
                            // While clientMode is IDLE, an NPC whose combat level exceeds yPos
                            // also raises xSpace to 2000.
                            if(client.clientMode == Placeholder.IDLE && interactable.combatLevel * -1385453451 > yPos)
                            {
                                if(l == 243725562)
                                    throw new IllegalStateException();
                                xSpace = 2000;
                            }
                        }
                        // yPos2 is xSpace plus 9 through 13 for slots 0 through 4. For example,
                        // slot 3 gives 2012 with xSpace 2000 and 12 with xSpace 0.
                        int yPos2 = 0;
                        if(idx == 0)
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            yPos2 = xSpace + 9;
                        }
                        if(idx == 1)
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            yPos2 = xSpace + 10;
                        }
                        if(idx == 2)
                        {
                            if(l == 243725562)
                                throw new IllegalStateException();
                            yPos2 = xSpace + 11;
                        }
                        if(idx == 3)
                            yPos2 = xSpace + 12;
                        if(idx == 4)
                        {
                            if(l == 243725562)
                                return;
                            yPos2 = xSpace + 13;
                        }
                        // The label built by sendRequest is passed to drawText together with the
                        // same action table, slot and geometry.
                        TextRenderer.drawText(Box3D.sendRequest(optionEntry, empty, yPos2, width, height, x, -1, false, y, 1907375409), interactable.getActions(106180963), idx, empty, yPos2, width, height, x, y, 747077982);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.fy(").append(')').toString());
        }

    }

	/**
	 * Both arrays start with 32 slots, so the first growth happens once 32 entries are live,
	 * giving 64.
	 */
	public ComponentQueue() {
		buffer = new int[32];
		spareBuffer = new int[32];
		readPos = 0;
	}

    /**
     * Consumes the next entry like popNode: it advances the read position and returns the
     * component at that index, or null at the end.
     */
    public InterfaceComponent peekNextNode() {
        int index = popInt((byte) 65);
        return index >= 0 ? root.children[index] : null;
    }

    /**
     * Same as peekNextNode; it returns null rather than throwing at the end because the check
     * passed is not 0.
     */
    public InterfaceComponent popNextNodeSafe() {
        int index = popInt((byte) -47);
        return index >= 0 ? root.children[index] : null;
    }

	/**
	 * Returns the next entry, or -1 once every live entry has been read.
	 */
	public int popIndexChecked() {
		return readPos * -1949003495 < 1534972477 * count ? buffer[(readPos -= 1507574999) * -1949003495 - 1] : -1;
	}

	/**
	 * Returns a copy of the live entries.
	 */
	public int[] snapshot() {
		return Arrays.copyOf(buffer, count * 1534972477);
	}

    /**
     * Filters the queue like collectMatching, keeping entries whose value is identical or equal to
     * expectedValue. A check at or below the tested constant throws on the first entry or returns
     * partway, leaving only the entries kept so far.
     */
    public void collectMatchingChecked(int attrId, Object expectedValue, Object defaultValue, int check) {
        try {
            int[] old = buffer;
            int oldCount = count * 1534972477;
            buffer = spareBuffer;
            count = 0;
            spareBuffer = old;
            for(int i = 0; i < oldCount; i++) {
                if(check <= -528562290)
                    throw new IllegalStateException();
                InterfaceComponent widget = root.children[old[i]];
                if(null != widget)
                {
                    if(check <= -528562290)
                        return;
                    Object value = widget.getAttribute(attrId, defaultValue, 1716865499);
                    // Reaching push requires either identity or a true equals; the continue drops
                    // every other entry.
                    if(value != expectedValue)
                    {
                        if(check <= -528562290)
                            return;
                        if(value == null || !value.equals(expectedValue))
                            continue;
                        if(check <= -528562290)
                            throw new IllegalStateException();
                    }
                    push(old[i], -214135841);
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.al(").append(')').toString());
        }

    }

	/**
	 * Static pop on componentQueue; returns -1 after every live entry has been read.
	 */
	public static int popIndexOf(ComponentQueue componentQueue) {
		return componentQueue.readPos * -1949003495 < 1534972477 * componentQueue.count ? componentQueue.buffer[(componentQueue.readPos -= 1507574999) * -1949003495 - 1] : -1;
	}

	/**
	 * Same result as size.
	 */
	public int count() {
		return 1534972477 * count;
	}

    /**
     * Returns a new array holding the first count entries.
     */
    public int[] snapshotCopy() {
        return Arrays.copyOf(buffer, count * 1534972477);
    }

    public int[] snapshotTrunc() {
        return Arrays.copyOf(buffer, count * 1534972477);
    }

    /**
     * Same filter as collectMatching; afterwards spareBuffer holds the unfiltered list from before
     * the call.
     */
    public void collectMatchingCopy(int attrId, Object expectedValue, Object defaultValue) {
        int[] old = buffer;
        int oldCount = count * 1534972477;
        buffer = spareBuffer;
        count = 0;
        spareBuffer = old;
        for(int i = 0; i < oldCount; i++)
        {
            InterfaceComponent widget = root.children[old[i]];
            if(null != widget)
            {
                Object value = widget.getAttribute(attrId, defaultValue, 2117727368);
                if(value == expectedValue || value != null && value.equals(expectedValue))
                    push(old[i], 1706079395);
            }
        }

    }

    /**
     * Reset that runs to the end only when check equals -1156143731; any other value throws or
     * returns partway. Errors from an invalid mode or root are rethrown through
     * FriendManager.wrapException.
     */
    public void resetChecked(int mode, InterfaceComponent root, int index, int check) {
        try {
            this.root = root;
            count = 0;
            readPos = 0;
            if(mode < 0 || mode >= 3)
                throw new RuntimeException("");
            if(null != root) {
                if(check != -1156143731)
                    throw new IllegalStateException();
                if(1904804107 * root.index != -1)
                    throw new RuntimeException("");
                if(check != -1156143731)
                    throw new IllegalStateException();
                if(0 != -148762541 * root.type) {
                    if(check != -1156143731)
                        return;
                    throw new RuntimeException("");
                }
            }
            if(null == root)
                return;
            if(check != -1156143731)
                throw new IllegalStateException();
            if(null == root.children)
                return;
            if(0 == mode) {
                if(check != -1156143731)
                    throw new IllegalStateException();
                InterfaceComponent childs[] = root.children;
                for(int idx = 0; idx < childs.length; idx++) {
                    if(check != -1156143731)
                        throw new IllegalStateException();
                    InterfaceComponent widgetX = childs[idx];
                    if(null != widgetX) {
                        if(check != -1156143731)
                            return;
                        push(1904804107 * widgetX.index, 1522802137);
                    }
                }

            } else {
                boolean partial = mode != 1;
                if(index == -1) {
                    if(check != -1156143731)
                        throw new IllegalStateException();
                    queueTree(this, root, partial, 12105912);
                } else {
                    // A start slot that is out of range or null leaves the queue empty.
                    if(index >= 0 && index < root.children.length) {
                        if(check != -1156143731)
                            throw new IllegalStateException();
                        if(null != root.children[index])
                        {
                            if(check != -1156143731)
                                throw new IllegalStateException();
                            queueTree(this, root.children[index], partial, 12105912);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.ag(").append(')').toString());
        }
    }

    /**
     * Same filter as collectMatching, with a different check value passed to push.
     */
    public void collectMatchingSwap(int attrId, Object expectedValue, Object defaultValue) {
        int[] old = buffer;
        int oldCount = count * 1534972477;
        buffer = spareBuffer;
        count = 0;
        spareBuffer = old;
        for(int i = 0; i < oldCount; i++) {
            InterfaceComponent widget = root.children[old[i]];
            if(null != widget) {
                Object value = widget.getAttribute(attrId, defaultValue, 1797695639);
                if(value == expectedValue || value != null && value.equals(expectedValue))
                    push(old[i], -2060434775);
            }
        }

    }

    /**
     * Builds an INTERFACE packet using the server connection's cipher, writes value as an int and
     * sends the packet at once.
     */
    static void sendInterfaceMessage(int value, int check)
    {
        try {
            PooledBuffer packet = PooledBuffer.createForType(PacketType.INTERFACE, client.serverConnection.cipher, -2111588182);
            packet.buffer.writeInt(value, 297546188);
            client.serverConnection.send(packet, 2034800314);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.bc(").append(')').toString());
        }
    }

    /**
     * Same traversal as queueLinked, with the comparisons written the other way round.
     */
    final void queueLinkedChecked(InterfaceComponent widget, boolean partial) {

        int start = root != widget ? widget.childStart * -710700777 : 0;
        int end = widget != root ? -1568784291 * widget.childEnd : widget.children.length - 1;
        for(int i = start; i <= end; i++)
        {
            InterfaceComponent parid = root.children[i];
            if(parid != null && widget.index * 1904804107 == 1737846573 * parid.parentIndex)
            {
                push(1904804107 * parid.index, -1380791566);
                if(partial && -710700777 * parid.childStart <= -1568784291 * parid.childEnd)
                    queueTree(this, parid, true, 12105912);
            }
        }

    }

    /**
     * Returns componentQueue's live entry count.
     */
    public static int sizeStatic(ComponentQueue componentQueue, byte flg)
    {
        if(componentQueue == null)
            componentQueue.sizeOf(flg);
        try {
            return 1534972477 * componentQueue.count;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.aa(").append(')').toString());
        }
    }

    /**
     * Returns the live entry count; flg does not affect the result.
     */
    public int sizeOf(byte flg){
        try {
            return 1534972477 * count;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.aa(").append(')').toString());
        }
    }

    /**
     * Advances the shared read position but reads from spareBuffer, which after a filter holds the
     * unfiltered list. The bound is still the current count.
     */
    public int popIndexFromSpare() {
        return -1949003495 * readPos < 1534972477 * count ? spareBuffer[(readPos -= 1507574999) * -1949003495 - 1] : -1;
    }
	
	/**
	 * Second array, swapped with buffer by the collectMatching variants, so the list from before a
	 * filter survives here until the next filter.
	 */
	int[] spareBuffer;

    /**
     * Instance form of queueTree for this queue; descent below the first level goes through
     * queueTree.
     */
    final void queueTreeAt(InterfaceComponent widget, boolean partial, int check) {
        try {
            int start = root == widget ? 0 : widget.childStart * -710700777;
            int end;
            if(widget == root) {
                if(check != 12105912)
                    throw new IllegalStateException();
                end = widget.children.length - 1;
            } else {
                end = -1568784291 * widget.childEnd;
            }
            for(int i = start; i <= end; i++) {
                if(check != 12105912)
                    throw new IllegalStateException();
                InterfaceComponent child = root.children[i];
                if(child != null) {
                    if(check != 12105912)
                        return;
                    if(widget.index * 1904804107 == 1737846573 * child.parentIndex) {
                        if(check != 12105912)
                            throw new IllegalStateException();
                        push(child.index * 1904804107, 776665822);
                        if(partial)
                        {
                            if(check != 12105912)
                                return;
                            if(child.childStart * -710700777 <= child.childEnd * -1568784291)
                            {
                                if(check != 12105912)
                                    throw new IllegalStateException();
                                queueTree(this, child, true, 12105912);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, new StringBuilder().append("lm.ae(").append(')').toString());
        }

    }
}
