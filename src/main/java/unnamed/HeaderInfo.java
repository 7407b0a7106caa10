package unnamed;

/**
 * A frame base (skeleton): file 0 of group id of the base archive. It names, for each transform
 * slot of a frame, the kind of transform and the vertex groups (labels) it moves; a skeleton may
 * also carry bones for skeletal animations.
 * <p>
 * Layout (big-endian):
 * <ul>
 * <li>u8 n, the number of transform slots;</li>
 * <li>n × (u8 type, u8 k, k × u8 label);</li>
 * <li>optional, when bytes remain: u16 bone count m, u8 pose count p, then m bones, each an
 * i16 parent bone index (-1 for none) and p × (16 floats of a matrix, 3 floats) as ModelGroup
 * reads them.</li>
 * </ul>
 */
public class HeaderInfo {

    /** Transform type of each slot. */
    final int[] types;

    /** Vertex groups that each slot moves. */
    final int[][] labels;

    /** Number of transform slots, stored multiplied. */
    int sampleCount;

    /** The bones; empty when the skeleton has none. */
    final BoneGroup loader;

    HeaderInfo(int id, byte[] data) {
        Buffer buffer = new Buffer(data);
        int count = buffer.readUnsignedByte();
        this.types = new int[count];
        this.labels = new int[count][];
        for (int i = 0; i < count; i++) {
            this.types[i] = buffer.readUnsignedByte();
            int[] group = new int[buffer.readUnsignedByte()];
            for (int j = 0; j < group.length; j++) {
                group[j] = buffer.readUnsignedByte();
            }
            this.labels[i] = group;
        }
        this.sampleCount = count * 761187231;
        if (buffer.position * 769523041 < data.length) {
            int boneCount = Buffer.readUnsignedShortStatic(buffer, 0);
            int poseCount = buffer.readUnsignedByte();
            this.loader = new BoneGroup(buffer, boneCount, poseCount);
        } else {
            this.loader = new BoneGroup(null, 0, 0);
        }
    }

    /** The bones, whose count sizes the bone tracks of a skeletal animation. */
    BoneGroup getPrimaryHeader(byte guard) {
        return this.loader;
    }

    /** Number of transform slots, which sizes the other tracks of a skeletal animation. */
    int lookupSecondary(int guard) {
        return this.sampleCount * -199782305;
    }

    /** The bones, or null when the skeleton has none. */
    BoneGroup findGroup(byte guard) {
        return this.loader.getCount() == 0 ? null : this.loader;
    }
}
