package unnamed;

/**
 * A sound of an archive that is read now and decoded to samples on first use (ModelLoader keeps
 * it in a ResourceLoader, which calls {@link #unpack(int[])} once). The static
 * {@link #unpack(int)} unpacks the 32-bit floats of a Vorbis codebook: a 21-bit mantissa, a
 * 10-bit exponent biased by 788 and a sign bit.
 */
public class FloatUnpacker {

    /** The sound whose samples unpack gives. */
    final SoundEffect sound;

    FloatUnpacker(SoundEffect sound) {
        this.sound = sound;
    }

    /** The sound of file in group of store, or null when the store does not hold it. */
    static FloatUnpacker unpack(FileStore store, int group, int file) {
        SoundEffect sound = SoundEffect.loadSound(store, group, file);
        return sound == null ? null : new FloatUnpacker(sound);
    }

    /** Decodes the sound to samples; sizeHint is not used on this path. */
    ModelData unpack(int[] sizeHint) {
        return sound.toStreamNoLoop();
    }

    static float unpack(int packed) {
        int mantissa = packed & 0x1fffff;
        int exponent = (packed & 0x7fe00000) >>> 21;
        if (packed < 0) {
            mantissa = -mantissa;
        }
        return (float) ((double) mantissa * Math.pow(2.0, exponent - 788));
    }
}
