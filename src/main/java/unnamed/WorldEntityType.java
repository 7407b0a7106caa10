package unnamed;

/**
 * The type of an entity that carries a child world view: the sprite that marks it on the
 * minimap.
 */
public class WorldEntityType {
    /** Sprite group id (SpriteData.sprites) of the minimap icon, -1 for none. */
    int mapIconSpriteId;
    /** The icon once loaded. */
    Sprite mapIconSprite;

    WorldEntityType(int mapIconSpriteId) {
        this.mapIconSpriteId = mapIconSpriteId;
    }

    /** The minimap icon, loaded on first use; null when the type has none. */
    Sprite mapIcon(int guard) {
        if (mapIconSprite == null && mapIconSpriteId >= 0) {
            mapIconSprite = CurveLoadBatch.loadSprite(SpriteData.sprites, mapIconSpriteId, 0, (byte) 0);
        }
        return mapIconSprite;
    }
}
