/*
 * Parses one frame record from a byte array: a count byte, then one mask byte per entry, then the
 * values those masks select, with each entry read according to its type in owner.types. Entries
 * are gathered in shared static scratch arrays and then copied into arrays sized to the number
 * recorded. applyToAll passes each PlayingSound node in a mixer's list to PlayingSound.render with
 * the same array and range.
 */
package unnamed;

public class AnimFrameData {
	/**
	 * Scratch space shared by every construction, so one record holds at most 500 entries,
	 * inserted type-0 entries included, and two constructions must not run at once.
	 */
	static int[] tmpIndices = new int[500];
	static int[] tmpOffsetX = new int[500];
	static int[] tmpOffsetY = new int[500];
	static int[] tmpSizeFlags = new int[500];
	HeaderInfo owner = null;
	int[] offsetsX;
	int[] indexes;
	int[] offsetsY;
	int frameCount = -1;
	int[] flags;
	boolean hasAlpha = false;
	
	AnimFrameData(byte[] data, HeaderInfo header) {
		this.owner = header;
		Buffer maskReader = new Buffer(data);
		Buffer valueReader = new Buffer(data);
		maskReader.position = 1738460482;
		int count = maskReader.readUnsignedByte((byte)-49);
		int lastIndex = -1;
		int total = 0;
		// Values follow the per-entry mask bytes.
		valueReader.position = (maskReader.position * 769523041 + count) * -1278253407;
		int index;
		for (index = 0; index < count; ++index) {
			int mask = maskReader.readUnsignedByte((byte)-4);
			if (mask > 0) {
				if (this.owner.types[index] != 0) {
					// Before an entry of nonzero type, the nearest type-0 entry after the last
					// recorded one is added with zero values; for types [0, 0, 2] and no earlier
					// entry, index 1 is recorded before index 2.
					for (int previous = index - 1; previous > lastIndex; --previous) {
						if (this.owner.types[previous] == 0) {
							tmpIndices[total] = previous;
							tmpOffsetX[total] = 0;
							tmpOffsetY[total] = 0;
							tmpSizeFlags[total] = 0;
							++total;
							break;
						}
					}
				}
				tmpIndices[total] = index;
				int defaultValue = 0;
				if (this.owner.types[index] == 3) {
					defaultValue = 128;
				}
				// Each set bit reads a smart value, and a clear bit uses the default: mask 5 on a
				// type-3 entry reads x, sets y to 128 and reads the flags.
				if ((mask & 1) != 0) {
					tmpOffsetX[total] = valueReader.readSmart((byte)1);
				} else {
					tmpOffsetX[total] = defaultValue;
				}
				if ((mask & 2) != 0) {
					tmpOffsetY[total] = valueReader.readSmart((byte)1);
				} else {
					tmpOffsetY[total] = defaultValue;
				}
				if ((mask & 4) != 0) {
					tmpSizeFlags[total] = valueReader.readSmart((byte)1);
				} else {
					tmpSizeFlags[total] = defaultValue;
				}
				lastIndex = index;
				++total;
				if (this.owner.types[index] == 5) {
					this.hasAlpha = true;
				}
			}
		}
		// Leftover bytes, or reading past the end, leave the value reader's position off
		// data.length and throw.
		if (valueReader.position * 769523041 != data.length) {
			throw new RuntimeException();
		} else {
			this.frameCount = total;
			this.indexes = new int[total];
			this.offsetsY = new int[total];
			this.offsetsX = new int[total];
			this.flags = new int[total];
			for (index = 0; index < total; ++index) {
				this.indexes[index] = tmpIndices[index];
				this.offsetsX[index] = tmpOffsetX[index];
				this.offsetsY[index] = tmpOffsetY[index];
				this.flags[index] = tmpSizeFlags[index];
			}
			maskReader.position = valueReader.position * 1;
		}
	}
	
	public static void applyToAll(SoundMixer counter, int[] values, int start, int end) {
		if (counter == null) {
			counter.mix(values, start, start);
		} else {
			for (PlayingSound node = (PlayingSound) counter.list.first(); node != null; node = (PlayingSound) LinkedList2.nextNode(counter.list)) {
				PlayingSound.render(node, values, start, end);
			}
		}
	}
}
