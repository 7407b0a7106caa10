package unnamed;

/**
 * Item icons: the item's own model drawn into a sprite, as interface components show an item,
 * with its stack quantity written over it. Icons are kept in ItemDefinition.secondary, which is cleared
 * with the item definitions.
 */
public class ItemIconRenderer {

    /** Turn of the view down onto the model, 2048 units a turn. */
    static final int PITCH = 256;

    ItemIconRenderer() {
    }

    /**
     * The icon of quantity of item itemId, width by height pixels: the model of the item that a
     * stack of that size shows, centred and scaled to fit; with outline not 0, a one-pixel border
     * around it (black for 1, white above); with shadowColor not 0, a shadow of that colour one
     * pixel down and right; and, for quantityMode 1, or quantityMode 2 and a quantity other than
     * 1, the quantity at the top left in the plain font (yellow, white with the thousands suffix
     * from 100,000, green with the millions suffix from 10,000,000). Null while the model is not
     * loaded yet or the item has none.
     */
    static Sprite getItemSprite(int itemId, int quantity, int outline, int shadowColor, int quantityMode, boolean noted,
            int width, int height, int guard) {
        long key = ((long) itemId << 40) ^ ((long) quantity << 8) ^ ((long) outline << 4) ^ ((long) quantityMode << 2)
                ^ ((long) shadowColor << 16) ^ ((long) width << 48) ^ ((long) height << 56) ^ (noted ? 1 : 0);
        Sprite cached = (Sprite) ItemDefinition.secondary.get(key);
        if (cached != null) {
            return cached;
        }
        ItemDefinition item = CacheUtil.getItem(itemId, 0);
        if (item == null) {
            return null;
        }
        item = item.findFile(quantity, 0);
        Model model = item.createModel(1, (byte) 0);
        if (model == null || model.verticesCount == 0) {
            return null;
        }
        Sprite sprite = new Sprite(width, height);
        drawModel(model, sprite);
        if (outline != 0) {
            addBorder(sprite, outline == 1 ? 1 : 0xffffff);
        }
        if (shadowColor != 0) {
            addShadow(sprite, shadowColor);
        }
        if ((quantityMode == 1 || quantityMode == 2 && quantity != 1) && Fonts.plain != null) {
            drawQuantity(sprite, quantity);
        }
        ItemDefinition.secondary.putValue(sprite, key);
        return sprite;
    }

    /** Draws model centred in sprite, far enough from the eye that every vertex shows. */
    static void drawModel(Model model, Sprite sprite) {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        for (int i = 0; i < model.verticesCount; i++) {
            minX = Math.min(minX, model.verticesX[i]);
            maxX = Math.max(maxX, model.verticesX[i]);
            minY = Math.min(minY, model.verticesY[i]);
            maxY = Math.max(maxY, model.verticesY[i]);
            minZ = Math.min(minZ, model.verticesZ[i]);
            maxZ = Math.max(maxZ, model.verticesZ[i]);
        }
        model.translate(-(minX + maxX) / 2, -(minY + maxY) / 2, -(minZ + maxZ) / 2);
        int extent = 1;
        for (int i = 0; i < model.verticesCount; i++) {
            int x = model.verticesX[i];
            int y = model.verticesY[i];
            int z = model.verticesZ[i];
            extent = Math.max(extent, (int) Math.ceil(Math.sqrt((double) x * x + (double) y * y + (double) z * z)));
        }
        int half = Math.max(1, Math.min(sprite.width, sprite.height) / 2 - 2);
        int distance = extent + Math.max(50, extent * TriangleRasterizer.getLevel() / half);

        SavedTarget saved = new SavedTarget();
        int savedCenterX = TriangleRasterizer.centerX;
        int savedCenterY = TriangleRasterizer.centerY;
        try {
            TriangleRasterizer.applyDrawState(sprite.pixels, sprite.width, sprite.height, new float[sprite.width * sprite.height]);
            model.render(0, 0, 0, PITCH, 0, 0, distance);
        } finally {
            saved.restore();
            TriangleRasterizer.setCenter(savedCenterX, savedCenterY);
        }
    }

    /** Colours every transparent pixel next to an opaque one (left, right, above or below). */
    static void addBorder(Sprite sprite, int colour) {
        int w = sprite.width;
        int h = sprite.height;
        int[] source = sprite.pixels.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = x + y * w;
                if (source[i] != 0) {
                    continue;
                }
                if (x > 0 && source[i - 1] != 0 || x < w - 1 && source[i + 1] != 0 || y > 0 && source[i - w] != 0
                        || y < h - 1 && source[i + w] != 0) {
                    sprite.pixels[i] = colour;
                }
            }
        }
    }

    /** Colours every transparent pixel whose neighbour up and left is opaque. */
    static void addShadow(Sprite sprite, int colour) {
        int w = sprite.width;
        for (int y = sprite.height - 1; y > 0; y--) {
            for (int x = w - 1; x > 0; x--) {
                int i = x + y * w;
                if (sprite.pixels[i] == 0 && sprite.pixels[i - 1 - w] != 0) {
                    sprite.pixels[i] = colour;
                }
            }
        }
    }

    /**
     * Writes quantity at the top left of sprite in the tiers described at getItemSprite, with a
     * shadow of colour 1, the darkest colour that still counts as opaque in a sprite.
     */
    static void drawQuantity(Sprite sprite, int quantity) {
        String text;
        int colour;
        if (quantity >= 10000000) {
            text = quantity / 1000000 + Constants.millionSuffix;
            colour = 65408;
        } else if (quantity >= 100000) {
            text = quantity / 1000 + Constants.thousandSuffix;
            colour = 16777215;
        } else {
            text = Integer.toString(quantity);
            colour = 16776960;
        }
        SavedTarget saved = new SavedTarget();
        try {
            Drawing2D.blitPixels(sprite.pixels, sprite.width, sprite.height, null);
            Fonts.plain.drawStringAlt(text, 0, Fonts.plain.ascent, colour, 1);
        } finally {
            saved.restore();
        }
    }

    /** The 2D raster's target and clip, taken before drawing into a sprite and put back after. */
    private static final class SavedTarget {
        final int[] pixels = Drawing2D.pixels;
        final int width = Drawing2D.width;
        final int stride = Drawing2D.stride;
        final int height = Drawing2D.height;
        final int offset = Drawing2D.bufferOffset;
        final float[] depth = Drawing2D.depth;
        final int[] clip = new int[4];

        SavedTarget() {
            Drawing2D.saveState(clip);
        }

        void restore() {
            Drawing2D.pixels = pixels;
            Drawing2D.width = width;
            Drawing2D.stride = stride;
            Drawing2D.height = height;
            Drawing2D.bufferOffset = offset;
            Drawing2D.depth = depth;
            Drawing2D.restoreState(clip);
        }
    }
}
