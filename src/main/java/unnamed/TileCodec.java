/*
 * Holds a named descriptor with a slot index, flag bits and a Tier, plus static helpers: a 64-bit
 * population count, a sampler that turns a KeyframeCurve into a per-frame value table, a widget
 * accessor and a bit-21 test.
 */
package unnamed;

public class TileCodec {

    public static final long LOW_12_BITS = 4095L;

    final int slotIndex;
    final int flagBits;
    final Tier chunkInfo;
    static final int TILE_LIMIT = 65536;
    static final int MAX_LAYERS = 14;
    static final int BASE_LEVEL = 0;
    static final int MAX_SLOT = 91;
    public static final int SHIFT_WIDTH = 6;
    final String name;

    // Counts the set bits by summing adjacent bit groups in parallel.
    public static int bitCount(long value) {
        try {
            // Example for 0b1011: the pairs 10 and 11 sum to 1 and 2, later folds add them to 3,
            // and the final 255 mask keeps the total, which never exceeds 64.
            long pairSums = (value & 6148914691236517205L) + (value >>> 1 & 6148914691236517205L);
            long nibbleSums = (pairSums & 3689348814741910323L) + (pairSums >>> 2 & 3689348814741910323L);
            long byteSums = (nibbleSums >>> 4) + nibbleSums & 1085102592571150095L;
            long sum16 = byteSums + (byteSums >>> 8);
            long sum32 = sum16 + (sum16 >>> 16);
            return (int) (sum32 + (sum32 >>> 32) & 255L);
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ge.ae(" + ')');
        }
    }

    /**
     * Sets the sample range from the first and last keyframe times, evaluates the curve at every
     * integer frame into samples, then clears keyframes and stores the values one frame past each
     * end. With a sample start of 5, frame 7 lands at index 2.
     */
    public static void readFrames(KeyframeCurve curve) {
        curve.sampleStart = curve.keyframes[0].frameTime * -1223745857;
        curve.sampleEnd = curve.keyframes[KeyframeCurve.keyframeCountStatic(curve, -914626943) - 1].frameTime * 1130833401;
        curve.samples = new float[curve.getSampleRange((byte) -70) + 1];

        for (int frame = curve.getSampleStart(1604534294); frame <= curve.getSampleLimit(1432105996); ++frame) {
            curve.samples[frame - curve.getSampleStart(1833171347)] = ClientPlayer.evaluateCurve(curve, frame, 2052727974);
        }

        curve.keyframes = null;
        curve.valueBeforeStart = ClientPlayer.evaluateCurve(curve, curve.getSampleStart(2098210390) - 1, -630063);
        curve.valueAfterEnd = ClientPlayer.evaluateCurve(curve, curve.getSampleLimit(1249954671) + 1, -772457788);
    }

    public static InterfaceComponent getLayer(WidgetDragState clientInstance) {
        return clientInstance.containerWidget;
    }

    /**
     * slotIndex and flagBits are stored multiplied by fixed constants.
     */
    TileCodec(String name, int slotIndex, int flagBits, Tier chunkInfo) {
        this.name = name;
        this.slotIndex = slotIndex * 524364867;
        this.flagBits = 2036181233 * flagBits;
        this.chunkInfo = chunkInfo;
    }

    /**
     * Only bit 21 survives the mask, so sign does not matter: 0x200000 gives true and 0x100000
     * false.
     */
    public static boolean testBit21(int bits, int dummy) {
        try {
            return (bits >> 21 & 1) != 0;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "ge.as(" + ')');
        }
    }
}
