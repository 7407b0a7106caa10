package unnamed;

/**
 * Lookups of the definitions that hitsplats and labels are drawn with (GameRenderer,
 * ModelLoadTask); ArrayBuffer keeps a reference of this type.
 */
public class HitsplatLookup {
    /** The hitsplat definition of id (HitsplatDefinition.get). */
    static HitsplatDefinition getDefinition(int id, int guard) {
        return HitsplatDefinition.get(id);
    }
}
