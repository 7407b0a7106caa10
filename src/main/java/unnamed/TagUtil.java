package unnamed;

/** Reads the fields of scene-entity tags that Bounds3.calculateTag packs. */
public class TagUtil {
    /** Whether the tag is set and carries the interactive flag (bit 16). */
    public static boolean isInteractive(long tag) {
        return tag != 0L && (tag >> 16 & 1L) != 0L;
    }
}
