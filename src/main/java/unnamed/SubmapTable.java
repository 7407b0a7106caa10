/*
 * Parses a bit-packed table of 1 to 16 entries, each holding two 8-bit values, from a BitReader.
 * Static helpers beside it load a sprite through a cache and clear a ValueList.
 */
package unnamed;

public class SubmapTable {

    int extraBits;
    int[] secondValues;
    int[] firstValues;
    int count;

    /**
     * Returns null for a negative decoded sprite id and a cached sprite when one is present;
     * otherwise it loads through CurveLoadBatch.loadSprite and caches only a non-null result, so a
     * failed load is tried again on the next call.
     */
    public static Sprite loadCachedSet(IconSource source) {
        if (source == null) {
            source.hashCode();
        }
        if (-1678690613 * source.spriteId < 0) {
            return null;
        } else {
            Sprite cached = (Sprite) IconSource.spriteCache.get(source.spriteId * -1678690613);
            if (cached != null) {
                return cached;
            } else {
                Sprite loaded = CurveLoadBatch.loadSprite(PlayerGroup.shared, source.spriteId * -1678690613, 0, (byte) -65);
                if (null != loaded) {
                    IconSource.spriteCache.put(loaded, -1678690613 * source.spriteId);
                }
                return loaded;
            }
        }
    }

    /**
     * Nulls every slot of values and sets size to 0; the array keeps its length.
     */
    public static void clearBuffer(ValueList buffer) {
        java.util.Arrays.fill(buffer.values, null);
        buffer.size = 0;
    }

    // Reads the header, then one pair of values per entry.
    SubmapTable(BitReader reader) {
        // Header fields other than count and extraBits are read and dropped, which still moves the
        // reader past them. With the count bit set, 4 bits plus 1 give 1 to 16 entries, so 0101
        // gives 6; otherwise count is 1 and extraBits stays 0.
        reader.readBits(16, 1863868159);
        this.count = reader.readBit(233839214) != 0 ? reader.readBits(4, 1858948432) + 1 : 1;
        if (reader.readBit(1179440657) != 0) {
            reader.readBits(8, 1668750946);
        }
        reader.readBits(2, 1803632855);
        if (this.count > 1) {
            this.extraBits = reader.readBits(4, 1853359372);
        }
        this.firstValues = new int[this.count];
        this.secondValues = new int[this.count];
        for (int index = 0; index < this.count; index++) {
            // Each entry begins with 8 skipped bits before its two values.
            reader.readBits(8, 1692140951);
            this.firstValues[index] = reader.readBits(8, 1701680440);
            this.secondValues[index] = reader.readBits(8, 1984844172);
        }
    }
}
