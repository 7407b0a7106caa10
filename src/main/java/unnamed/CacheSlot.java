package unnamed;

/**
 * A world-map element type: the icon sprite of an element (and the one shown while it is
 * selected), its label text and style, how both are placed against the element's point, its
 * category, and whether elements of the type are shown.
 */
public class CacheSlot {
    /** Loaded types by id; an id past the end or with no entry gets a default type. */
    static CacheSlot[] cache = new CacheSlot[0];

    /** Type id; R 1783579665, W 651046129. */
    final int id;
    /** Sprite of the icon in the sprite archive, -1 for none. */
    int spriteId = -1;
    /** Sprite shown while the element is selected, -1 to keep spriteId. */
    int selectedSpriteId = -1;
    /** Label, or null for none. */
    String text;
    /** Label size: 0 small, 1 medium, 2 large; R -1620835117, W 1256911707. */
    int styleId;
    /** Label colour 0xRRGGBB; R 110885965, W -1349280635. */
    int colorValue;
    /** Group that the map legend hides or shows together. */
    int category;
    boolean enabled = true;
    AlignmentType alignX = AlignmentType.CENTRE;
    Kind2 alignY = Kind2.MIDDLE;

    CacheSlot(int id) {
        this.id = id * 651046129;
    }

    public static int getCategory(CacheSlot slot, byte guard) {
        return slot.category;
    }

    /** The icon sprite, or the selected one when selected and the type has one; null for none. */
    Sprite getSprite(boolean selected, short guard) {
        int sprite = selected && selectedSpriteId != -1 ? selectedSpriteId : spriteId;
        if (sprite < 0 || SpriteData.sprites == null) {
            return null;
        }
        return CurveLoadBatch.loadSprite(SpriteData.sprites, sprite, 0, (byte) 0);
    }
}
