package unnamed;

/**
 * Lookups of the definitions that hitsplats and labels are drawn with (GameRenderer,
 * ModelLoadTask); ArrayBuffer keeps a reference of this type.
 */
public class ArrayCache {
}
