package unnamed;

/** Reads the fields of scene-entity tags that Bounds3.calculateTag packs. */
public class TagUtil {
    /** Whether the tag is set and carries the interactive flag (bit 16). */
    public static boolean isInteractive(long tag) {
        return tag != 0L && (tag >> 16 & 1L) != 0L;
    }

    /** The kind of entity the tag names (bits 14 and 15): 0 player, 1 NPC, 2 object, 3 ground item. */
    public static int getObjectType(long tag) {
        return (int) (tag >> 14 & 3L);
    }
}
