package unnamed;

/**
 * One key of a {@link KeyframeCurve}: its time, its value and the Bezier handles on either side.
 * {@link #frameTime} is stored multiplied; callers read it with 717099837.
 */
public class Keyframe {

    int frameTime;
    float value;
    float inTangentX = Float.MAX_VALUE;
    float inTangentY = Float.MAX_VALUE;
    float outTangentX = Float.MAX_VALUE;
    float outTangentY = Float.MAX_VALUE;
    /** The key after this one, or null for the last key of its curve. */
    Keyframe next;

    Keyframe() {
    }

    /**
     * Reads the key as the curve decoders lay it out: a signed 16-bit time, then the value, the
     * in-handle (time, value) and the out-handle (time, value) as floats.
     */
    void decode(Buffer buffer, int version, int guard) {
        this.frameTime = buffer.readShort(111032917) * -1688151019;
        this.value = buffer.readFloat();
        this.inTangentX = buffer.readFloat();
        this.inTangentY = buffer.readFloat();
        this.outTangentX = buffer.readFloat();
        this.outTangentY = buffer.readFloat();
    }
}
