package unnamed;

/**
 * A world-map element of a location with variants: the shown type follows the variant that the
 * location currently resolves to, and refresh picks it again.
 */
public class AnimatedMapObject extends WorldMapIconBase {
    /** The location whose variant decides the type. */
    final int locId;
    /** The region that builds the label. */
    final MapRegion region;
    /** Current element type id, -1 for none. */
    int typeId = -1;
    /** Current label, or null. */
    TileCodec label;

    AnimatedMapObject(Coord2 origin, Coord2 position, int locId, MapRegion region) {
        super(origin, position);
        this.locId = locId;
        this.region = region;
        refresh(0);
    }

    /** Resolves the location's current variant and takes its element type and label. */
    void refresh(int guard) {
        Definition current = CacheHelper.loadCachedDefinition(locId, (byte) 51).getTransformed(0);
        int type = current == null ? -1 : current.cacheId * 2058282103;
        if (type != typeId) {
            typeId = type;
            label = type < 0 ? null : region.createLabel(RestQueryTask.forIndex(type, 0), -2108028483);
        }
    }

    @Override
    public int getIconType(int guard) {
        return typeId;
    }

    @Override
    TileCodec getRegionArea(int guard) {
        return label;
    }

    @Override
    int getWidth(int guard) {
        Sprite sprite = SizedRenderable.iconSprite(this);
        return sprite == null ? 0 : sprite.width;
    }

    @Override
    int getHeight(int guard) {
        Sprite sprite = SizedRenderable.iconSprite(this);
        return sprite == null ? 0 : sprite.height;
    }

    @Override
    public int getRegionId() {
        return getIconType(0);
    }

    @Override
    TileCodec getRegion() {
        return getRegionArea(0);
    }

    @Override
    int getOffsetLength() {
        return getWidth(0);
    }

    @Override
    public int getAnchorY() {
        return getHeight(0);
    }

    @Override
    public int getPlane() {
        return coordinate.plane * -1664990521;
    }

    @Override
    public int getRotation() {
        return 0;
    }

    @Override
    int getMarginLeft() {
        return SizedRenderable.margin(this, 0);
    }

    @Override
    int getMarginRight() {
        return SizedRenderable.margin(this, 1);
    }

    @Override
    int getMarginTop() {
        return SizedRenderable.margin(this, 2);
    }

    @Override
    int getMarginBottom() {
        return SizedRenderable.margin(this, 3);
    }
}
