package unnamed;

/**
 * Unpacks the 32-bit floats of a Vorbis codebook: a 21-bit mantissa, a 10-bit exponent biased by
 * 788 and a sign bit.
 */
public class FloatUnpacker {

    static float unpack(int packed) {
        int mantissa = packed & 0x1fffff;
        int exponent = (packed & 0x7fe00000) >>> 21;
        if (packed < 0) {
            mantissa = -mantissa;
        }
        return (float) ((double) mantissa * Math.pow(2.0, exponent - 788));
    }
}
