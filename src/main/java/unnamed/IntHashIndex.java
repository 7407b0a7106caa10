/*
 * Maps int keys to their position in the array given to the constructor, using open addressing
 * with linear probing over a power-of-two table. slots holds pairs: slots[2s] is the key and
 * slots[2s+1] is its index, and -1 marks an empty pair. Each lookup method probes from key &
 * (capacity - 1) and stops at the first empty pair, returning -1, or at a matching key.
 * rebuildEntries is a separate static helper that moves a cached SubInterface between two keys and
 * lays out the target widget again.
 */
package unnamed;

public class IntHashIndex {

	int[] slots;

	public int lookup(int key) {
		// slots.length >> 1 is the capacity, a power of two, so subtracting 1 gives a bit mask. A
		// negative key such as -1 with capacity 8 lands in slot 7.
		int slotCount = (this.slots.length >> 1) - 1;
		int slotIndex = key & slotCount;
		while (true) {
			int mappedValue = this.slots[slotIndex + slotIndex + 1];
			if (-1 == mappedValue) {
				return -1;
			}
			if (key == this.slots[slotIndex + slotIndex]) {
				return mappedValue;
			}
			// Addition binds before &, so the probe advances one slot and wraps to 0 past the last
			// slot.
			slotIndex = 1 + slotIndex & slotCount;
		}
	}

	public int lookupChecked(int key, int check) {
		try {
			int slotCount = (this.slots.length >> 1) - 1;
			int slotIndex = key & slotCount;
			while (true) {
			int mappedValue = this.slots[slotIndex + slotIndex + 1];
				if (-1 == mappedValue) {
					return -1;
				}
				if (key == this.slots[slotIndex + slotIndex]) {
					// The check argument must be below -1381836747, or a successful match throws.
					// The exception is then wrapped as "yy.ag()". A miss returns -1 without
					// testing check.
					if (check >= -1381836747) {
						throw new IllegalStateException();
					}
					return mappedValue;
				}
				slotIndex = 1 + slotIndex & slotCount;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "yy.ag(" + ')');
		}
	}

	public static int lookupStatic(IntHashIndex indexedIntHashTable, int key) {
		if (indexedIntHashTable == null) {
			return indexedIntHashTable.findValue(key);
		}
		int slotCount = (indexedIntHashTable.slots.length >> 1) - 1;
		int slotIndex = key & slotCount;
		while (true) {
			int mappedValue = indexedIntHashTable.slots[slotIndex + slotIndex + 1];
			if (-1 == mappedValue) {
				return -1;
			}
			if (key == indexedIntHashTable.slots[slotIndex + slotIndex]) {
				return mappedValue;
			}
			slotIndex = 1 + slotIndex & slotCount;
		}
	}

	public IntHashIndex(int[] keys) {
		int capacity;
		// Finds the smallest power of two greater than 1.5 times the key count. Example: 4 keys
		// gives 4 + 2 = 6, so capacity is 8. No keys gives capacity 1. Because the table is never
		// full, every probe reaches an empty pair and ends.
		for (capacity = 1; capacity <= keys.length + (keys.length >> 1); capacity <<= 1) {
            // Intentionally empty loop body for capacity calculation
        }
		this.slots = new int[capacity + capacity];
		for (int i = 0; i < capacity + capacity; ++i) {
			this.slots[i] = -1;
		}
		for (int index = 0; index < keys.length; ++index) {
			int slotIndex;
			// Duplicate keys take later slots along the same probe path, so a lookup returns the
			// index of the first occurrence.
			for (slotIndex = keys[index] & capacity - 1; this.slots[slotIndex + slotIndex + 1] != -1; slotIndex = slotIndex + 1 & capacity - 1) {
				// Intentionally empty loop body for probing
            }
			this.slots[slotIndex + slotIndex] = keys[index];
			// Stored values are array indices of 0 or more, so they never clash with the -1 empty
			// marker.
			this.slots[1 + (slotIndex + slotIndex)] = index;
		}
	}

	public static void rebuildEntries(SceneRenderer sceneRenderer, int fromKey, int toKey, ClientState worldState, EntityLists entityLists) {
		if (sceneRenderer == null) {
			sceneRenderer.refreshArea(worldState, fromKey, fromKey, fromKey, fromKey, entityLists);
			return;
		}
		// Moves the cached SubInterface from fromKey to toKey. An item already at toKey is closed
		// first, with the flag set when there is no source item or the ids differ.
		SubInterface moved = (SubInterface) worldState.shortCache.get(fromKey);
		SubInterface replaced = (SubInterface) worldState.shortCache.get(toKey);
		if (null != replaced) {
			sceneRenderer.closeWidget(replaced, moved == null || -130465659 * replaced.id != -130465659 * moved.id, worldState, -490930056);
		}
		if (null != moved) {
			moved.unlink();
			worldState.shortCache.put(moved, toKey);
		}
		// After the move, the widget at toKey is laid out again within the interface group taken
		// from the upper 16 bits of its scaled id.
		InterfaceComponent widget = worldState.getWidget(toKey, 2012754064);
		if (widget != null) {
			ComponentLayout.layout(worldState.interfaces[widget.id * 1830693845 >>> 16], widget, true, worldState, entityLists, (byte) 0);
		}
		// The widget update is sent with the SECONDARY flag as the last step, after the cache and
		// the layout have both been updated.
		SceneRenderer.notifyWidgetUpdate(sceneRenderer, PassFlags.SECONDARY, worldState, 1622659134);
	}

	public int findIndex(int key) {
		int mapLength = (this.slots.length >> 1) - 1;
		int hashedKey = key & mapLength;
		while (true) {
			int valueAtIndex = this.slots[hashedKey + hashedKey + 1];
			if (-1 == valueAtIndex) {
				return -1;
			}
			if (key == this.slots[hashedKey + hashedKey]) {
				return valueAtIndex;
			}
			hashedKey = 1 + hashedKey & mapLength;
		}
	}

	public int findValue(int key) {
		int arrayLength = (this.slots.length >> 1) - 1;
		int slotIndex = key & arrayLength;
		while (true) {
			int value = this.slots[slotIndex + slotIndex + 1];
			if (-1 == value) {
				return -1;
			}
			if (key == this.slots[slotIndex + slotIndex]) {
				return value;
			}
			slotIndex = 1 + slotIndex & arrayLength;
		}
	}
}
