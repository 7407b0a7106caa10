// Stand-in for the game's update and login server: the world map's area, its tiles, icons and label.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * One world-map area (id 0) covering the map squares around the start tile (3200, 3200): squares
 * 49..51 by 49..51 on level 0, each drawn at its own place. The layouts are those that the
 * client's decoders read (ArchiveIndex.decodeBase, WorldMapAreaData.decodeLocal, Coordinate,
 * WorldMapTileData.readTile, MapElementType, SpriteDecoder.decodeSprite):
 * <ul>
 * <li>world-map archive (19): group 3 file 0 the area's header, group 4 file 0 its body (squares
 * and elements), and per square group {@code x << 8 | y} file 0 the colours of its tiles, a
 * 64 x 64 PNG whose pixel (x, y) is tile (x, y);</li>
 * <li>world-map tile archive (18): per square group {@code x << 8 | y} file 0 its tile data;</li>
 * <li>config archive, group 35: the element types; sprite archive: their icons;</li>
 * <li>interfaces archive: the world map's frame and map interfaces and the map's script.</li>
 * </ul>
 */
public final class WorldMapContent {
    static final int CONFIGS = 2;
    static final int SPRITES = 8;
    static final int TILES = 18;
    static final int WORLD_MAP = 19;
    /** Groups of the world-map archive holding area headers and area bodies. */
    static final int HEADERS = 3;
    static final int BODIES = 4;
    /** Config group of the world-map element types. */
    static final int ELEMENT_TYPES = 35;
    /** Sprite groups of the element icons. */
    public static final int COIN_SPRITE = 3100;
    public static final int ANCHOR_SPRITE = 3101;
    public static final int AREA = 0;
    /** The squares of the area. */
    static final int MIN_SQUARE = 49;
    static final int MAX_SQUARE = 51;
    /** Elements: type and world tile. Type 0 a coin icon, 1 an anchor icon, 2 a label. */
    public static final int[][] ELEMENTS = {{0, 3210, 3206}, {1, 3180, 3218}, {2, 3200, 3192}};
    public static final String LABEL = "Meadow";
    static final int INTERFACES = 3;
    /**
     * The world map's interfaces and the script that its map runs when it opens (groups of the
     * interfaces archive): a frame over the whole canvas with the map's button and the slot that
     * the map opens in, and the map (a content type 1400 component). Layers and the components
     * that take the pointer are scripted (39).
     */
    public static final int FRAME = 120;
    public static final int FRAME_ROOT = 0;
    public static final int MAP_SLOT = 1;
    public static final int BUTTON = 2;
    public static final int MAP = 121;
    static final int SHOW_SCRIPT = 220;
    /** The script instruction that shows an area (unnamed.WorldMapOpcodes). */
    static final int SHOW_AREA = 4100;
    /** The font of the button's text (unnamed.client.FONT_PLAIN). */
    static final int FONT = 301;

    private WorldMapContent() {
    }

    /** Puts the world map's groups into store. */
    public static void addTo(Store store) {
        store.put(WORLD_MAP, HEADERS, "", new byte[][] {new Out().u8(0).i32(0x203040).toArray()});
        store.put(WORLD_MAP, BODIES, "", new byte[][] {body()});
        for (int sx = MIN_SQUARE; sx <= MAX_SQUARE; sx++) {
            for (int sy = MIN_SQUARE; sy <= MAX_SQUARE; sy++) {
                store.put(WORLD_MAP, sx << 8 | sy, "", new byte[][] {colours(sx, sy)});
                store.put(TILES, sx << 8 | sy, "", new byte[][] {tiles()});
            }
        }
        store.put(CONFIGS, ELEMENT_TYPES, "", new byte[][] {
            new Out().u8(1).i32(COIN_SPRITE).u8(6).u16(1).u8(0).toArray(),
            new Out().u8(1).i32(ANCHOR_SPRITE).u8(6).u16(2).u8(0).toArray(),
            new Out().u8(3).str(LABEL).u8(4).u24(0xffffff).u8(5).u8(2).u8(0).toArray()});
        store.put(INTERFACES, FRAME, "", new byte[][] {
            new Out().u8(1).u8(0).u8(3).u16(0).u16(0).u8(4).u16(765).u16(503).u8(39).u8(0).toArray(),
            new Out().u8(1).u8(0).u8(3).u16(4).u16(4).u8(4).u16(512).u16(334).u8(5).i32(FRAME << 16).u8(39).u8(0).toArray(),
            new Out().u8(1).u8(3).u8(3).u16(650).u16(470).u8(4).u16(100).u16(24).u8(5).i32(FRAME << 16)
                .u8(8).i32(0x5a4a32).u8(12).u8(1).u8(39).u8(0).toArray(),
            new Out().u8(1).u8(4).u8(3).u16(650).u16(470).u8(4).u16(100).u16(24).u8(5).i32(FRAME << 16)
                .u8(8).i32(0xffffff).u8(24).i32(FONT).u8(25).str("World map").str("").u8(26).u8(0).u8(1).u8(1).u8(0).toArray()});
        // The map fills the slot (a scripted component, which takes the drag); when it opens it
        // shows area 0 centred on the local player.
        store.put(INTERFACES, MAP, "", new byte[][] {
            new Out().u8(1).u8(0).u8(2).u16(1400).u8(3).u16(0).u16(0).u8(4).u16(512).u16(334).u8(39)
                .u8(40 + 6).u8(3).u8(0).i32(SHOW_SCRIPT).u8(0).i32(AREA).u8(0).i32(-1).u8(0).toArray()});
        store.put(INTERFACES, SHOW_SCRIPT, "", new byte[][] {new Out().u16(1).u16(SHOW_AREA).str("").toArray()});
        store.put(SPRITES, COIN_SPRITE, "", new byte[][] {sprite(0xf0c020, 0x806010, false)});
        store.put(SPRITES, ANCHOR_SPRITE, "", new byte[][] {sprite(0x3060e0, 0xffffff, true)});
    }

    /**
     * The area's body: u16 square count, per square a 0 tag, u8 plane, u8 level count, u16 source
     * square x, y and u16 drawn square x, y; u16 chunk count (none); u16 element count, per
     * element its type (u16), packed tile (i32: plane << 28 | x << 14 | y) and u8 hidden flag.
     */
    static byte[] body() {
        Out out = new Out();
        int side = MAX_SQUARE - MIN_SQUARE + 1;
        out.u16(side * side);
        for (int sx = MIN_SQUARE; sx <= MAX_SQUARE; sx++) {
            for (int sy = MIN_SQUARE; sy <= MAX_SQUARE; sy++) {
                out.u8(0).u8(0).u8(1).u16(sx).u16(sy).u16(sx).u16(sy);
            }
        }
        out.u16(0);
        out.u16(ELEMENTS.length);
        for (int[] e : ELEMENTS) {
            out.u16(e[0]).i32(e[1] << 14 | e[2]).u8(0);
        }
        return out.toArray();
    }

    /** Tile data of a square: every tile has ground (mask 1, ground id 1). */
    static byte[] tiles() {
        Out out = new Out();
        for (int i = 0; i < 64 * 64; i++) {
            out.u8(1).u16(1);
        }
        return out.toArray();
    }

    /** Colour of the world tile (x, y): grass, a road along x 3200 and y 3200, and a pond. */
    static int colour(int x, int y) {
        int dx = x - 3170;
        int dy = y - 3235;
        if (dx * dx + dy * dy < 120) {
            return 0x3060c0;
        }
        if (Math.abs(x - 3200) <= 1 || Math.abs(y - 3200) <= 1) {
            return 0x9c8458;
        }
        int shade = (x * 7 + y * 13) % 5 * 6;
        return (0x40 + shade) << 8 | 0x20 + shade / 2 << 16 | 0x20;
    }

    /** The PNG of the tile colours of square (sx, sy). */
    static byte[] colours(int sx, int sy) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour(sx * 64 + x, sy * 64 + y));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A 15 x 15 icon: a disc (or a diamond) of fill with an edge of the second colour. */
    static byte[] sprite(int fill, int edge, boolean diamond) {
        int size = 15;
        Out out = new Out().u16(size).u16(size).u16(1).u8(2).u24(fill).u24(edge);
        out.u16(0).u16(0).u16(size).u16(size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = Math.abs(x - 7);
                int dy = Math.abs(y - 7);
                int d = diamond ? dx + dy : (int) Math.round(Math.sqrt(dx * dx + dy * dy));
                out.u8(d > 7 ? 0 : d >= 6 ? 2 : 1);
            }
        }
        return out.toArray();
    }
}
