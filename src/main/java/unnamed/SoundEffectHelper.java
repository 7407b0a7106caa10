package unnamed;

/** Shared arrays for sorting. */
public class SoundEffectHelper {
    /** Values array paired with long keys that are sorted alone; null, as there is none. */
    static long[] defaultLongs;
}
