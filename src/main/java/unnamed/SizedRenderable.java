package unnamed;

/** A world-map element of a fixed type: its icon and label come from the type. */
public class SizedRenderable extends WorldMapIconBase {
    /** Element type id; R 584831681, W 1012383041. */
    int width;
    /** The label, or null for none. */
    TileCodec label;

    SizedRenderable(TileCoord origin, TileCoord position, int typeId, TileCodec label) {
        super(origin, position);
        this.width = typeId * 1012383041;
        this.label = label;
    }

    @Override
    public int getIconType(int guard) {
        return width * 584831681;
    }

    @Override
    TileCodec getRegionArea(int guard) {
        return label;
    }

    @Override
    int getWidth(int guard) {
        Sprite sprite = iconSprite(this);
        return sprite == null ? 0 : sprite.width;
    }

    @Override
    int getHeight(int guard) {
        Sprite sprite = iconSprite(this);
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
        return margin(this, 0);
    }

    @Override
    int getMarginRight() {
        return margin(this, 1);
    }

    @Override
    int getMarginTop() {
        return margin(this, 2);
    }

    @Override
    int getMarginBottom() {
        return margin(this, 3);
    }

    /** The icon sprite of the icon's current type, or null. */
    static Sprite iconSprite(WorldMapIconBase icon) {
        int type = icon.getIconType(0);
        return type < 0 ? null : RestQueryTask.forIndex(type, 0).getSprite(false, (short) 0);
    }

    /** Empty space around the icon sprite in its frame: 0 left, 1 right, 2 top, 3 bottom. */
    static int margin(WorldMapIconBase icon, int side) {
        Sprite sprite = iconSprite(icon);
        if (sprite == null) {
            return 0;
        }
        switch (side) {
            case 0:
                return sprite.xOffset;
            case 1:
                return sprite.fullWidth - sprite.width - sprite.xOffset;
            case 2:
                return sprite.yOffset;
            default:
                return sprite.fullHeight - sprite.height - sprite.yOffset;
        }
    }
}
