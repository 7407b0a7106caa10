package unnamed;

import java.util.HashMap;

/**
 * The sprites and fonts that the client provides to the interface code (SpriteCache): looked up
 * in the sprite and font archives, kept once found. Null while their groups are not loaded yet.
 */
public class ArchiveSprites extends SpriteCache {

    /** Sprite names of the minimap mask and the scrollbar arrows. */
    static final String MASK = "mapmask";
    static final String SCROLLBAR = "scrollbar";

    MapSprite mask;
    MapSprite[] scrollbar;
    final HashMap<Integer, Font> fonts = new HashMap<>();

    @Override
    public MapSprite getMaskSprite(int guard) {
        if (mask == null && SpriteData.sprites != null) {
            mask = Localizer.lookup(SpriteData.sprites, MASK, "", (byte) 0);
        }
        return mask;
    }

    /** The up and down arrows, files 0 and 1 of the scrollbar group. */
    @Override
    public MapSprite[] getScrollbarSprites(int guard) {
        if (scrollbar == null && SpriteData.sprites != null) {
            MapSprite up = Localizer.lookup(SpriteData.sprites, SCROLLBAR, "0", (byte) 0);
            MapSprite down = Localizer.lookup(SpriteData.sprites, SCROLLBAR, "1", (byte) 0);
            if (up != null && down != null) {
                scrollbar = new MapSprite[] {up, down};
            }
        }
        return scrollbar;
    }

    /**
     * Font fontId: group fontId of the sprite archive, its advance widths in the font archive; null
     * until both have come.
     */
    @Override
    public Font getFont(int fontId, int guard) {
        Font font = fonts.get(fontId);
        if (font == null && SpriteData.sprites != null && FontData.fonts != null && FileStore.isFileReady(FontData.fonts, fontId, 0, 0)) {
            font = MathUtil2.loadFont(SpriteData.sprites, FontData.fonts, fontId, 0, 0);
            if (font != null) {
                fonts.put(fontId, font);
            }
        }
        return font;
    }
}
