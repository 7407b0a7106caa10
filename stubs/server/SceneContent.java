// Stand-in for the game's update and login server: the map squares and what they show.
package server;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The world around the start tile (3200, 3200): map squares 48..52 in both axes (64 by 64 tiles
 * each) with gentle hills, grass and a path, trees, rocks and a short wall; the floor, location
 * and item definitions they use; plain box models; and the minimap's compass sprite. All of it is
 * made at the start in the layouts that the client's decoders read:
 * <ul>
 * <li>map archive ({@link #MAPS}): per square the terrain group "m{x}_{y}" (unnamed.TerrainDecoder)
 * and the location group "l{x}_{y}" (unnamed.SceneLoader.loadScene), the latter XTEA-encrypted
 * with {@link #keys} in whole 8-byte blocks;</li>
 * <li>config archive (2): floors in group 4 (unnamed.FloorDefinition), locations in group 6
 * (unnamed.Definition), items in group 10 (unnamed.ItemDefinition);</li>
 * <li>model archive (7): group = model id (unnamed.Model.decode);</li>
 * <li>sprite archive (8): the compass ("mapmask"), the minimap's shape, dots and flag, and the
 * path texture's texels (unnamed.SpriteDecoder.decodeSprite);</li>
 * <li>texture archive (9): group 0, the path's texture definition (unnamed.TextureDefinition).</li>
 * </ul>
 */
public final class SceneContent {
    /** Archive ids as the client names them. */
    public static final int MAPS = 5;
    static final int CONFIGS = 2;
    static final int MODELS = 7;
    static final int SPRITES = 8;
    static final int TEXTURES = 9;
    /** The path floor's texture id, and the sprite group of its texels. */
    static final int PATH_TEXTURE = 0;
    static final int PATH_SPRITE = 2000;
    /** Config groups of floors, locations and items. */
    static final int FLOORS = 4;
    static final int LOCATIONS = 6;
    static final int ITEMS = 10;
    /** The squares served, in both axes. */
    static final int FIRST_SQUARE = 48;
    static final int LAST_SQUARE = 52;

    /** Floor ids. */
    public static final int GRASS = 0;
    public static final int PATH = 1;
    public static final int DECK = 2;
    /** Location ids. */
    public static final int TREE = 0;
    public static final int WALL = 1;
    public static final int ROCK = 2;
    public static final int STUMP = 3;
    /** Item ids. */
    public static final int COINS = 0;
    public static final int BONES = 1;
    /** Model ids (groups of the model archive). */
    static final int TREE_MODEL = 1000;
    static final int WALL_MODEL = 1001;
    static final int ROCK_MODEL = 1002;
    static final int STUMP_MODEL = 1003;
    static final int COINS_MODEL = 1004;
    static final int BONES_MODEL = 1005;

    /** The projectile's and the spot animation's models and definitions (config group 13). */
    static final int ORB_MODEL = 1006;
    static final int SPARK_MODEL = 1007;
    static final int SPOT_ANIMATIONS = 13;
    public static final int ORB = 0;
    public static final int SPARK = 1;
    /** Side of the minimap's round shape. */
    static final int MAP_SIZE = 146;

    /** Palette index of a sprite's pixel (0 transparent). */
    interface Pixels {
        int at(int x, int y);
    }

    /** Palette index of a pixel of one frame of a sprite. */
    interface FramePixels {
        int at(int frame, int x, int y);
    }

    private SceneContent() {
    }

    /** The XTEA keys of a square's location group; the region packet sends the same. */
    public static int[] keys(int squareX, int squareY) {
        int seed = squareX << 8 | squareY;
        return new int[] {seed * 0x9e3779b1, seed ^ 0x5bd1e995, ~seed, seed * 31 + 7};
    }

    /** Puts the scene's groups into store. */
    public static void addTo(Store store) {
        for (int sx = FIRST_SQUARE; sx <= LAST_SQUARE; sx++) {
            for (int sy = FIRST_SQUARE; sy <= LAST_SQUARE; sy++) {
                int id = (sx << 8 | sy) * 2;
                store.put(MAPS, id, "m" + sx + "_" + sy, new byte[][] {terrain(sx, sy)});
                store.put(MAPS, id + 1, "l" + sx + "_" + sy, new byte[][] {encrypt(locations(sx, sy), keys(sx, sy))});
            }
        }
        store.put(CONFIGS, FLOORS, "", new byte[][] {floor(0x4a8c2f, -1), floor(0x9c8458, PATH_TEXTURE), floor(0x6b4a2a, -1)});
        store.put(TEXTURES, 0, "", new byte[][] {new Out().u16(PATH_SPRITE).u16(0).u8(0).u8(0).u8(0).toArray()});
        store.put(SPRITES, PATH_SPRITE, "pathtexture", new byte[][] {pathTexture()});
        store.put(CONFIGS, LOCATIONS, "", new byte[][] {
            location("Tree", TREE_MODEL, 10, true, true), location("Wall", WALL_MODEL, 0, true, false),
            location("Rocks", ROCK_MODEL, 10, true, true), location("Tree stump", STUMP_MODEL, 10, false, true)});
        store.put(CONFIGS, ITEMS, "", new byte[][] {item("Coins", COINS_MODEL, true), item("Bones", BONES_MODEL, false)});
        store.put(MODELS, TREE_MODEL, "", new byte[][] {
            model(box(-24, 0, -24, 24, 160, 24, hsl(6, 4, 28)), box(-80, 120, -80, 80, 300, 80, hsl(20, 5, 40)))});
        store.put(MODELS, WALL_MODEL, "", new byte[][] {model(box(-64, 0, -64, -48, 200, 64, hsl(7, 2, 60)))});
        store.put(MODELS, ROCK_MODEL, "", new byte[][] {model(box(-56, 0, -48, 56, 70, 48, hsl(0, 0, 52)))});
        store.put(MODELS, STUMP_MODEL, "", new byte[][] {model(box(-28, 0, -28, 28, 30, 28, hsl(6, 4, 28)))});
        store.put(MODELS, COINS_MODEL, "", new byte[][] {model(box(-16, 0, -16, 16, 8, 16, hsl(10, 7, 70)))});
        store.put(MODELS, BONES_MODEL, "", new byte[][] {model(box(-30, 0, -6, 30, 8, 6, hsl(8, 1, 110)))});
        store.put(MODELS, ORB_MODEL, "", new byte[][] {model(box(-10, 0, -10, 10, 20, 10, hsl(40, 7, 80)))});
        store.put(MODELS, SPARK_MODEL, "", new byte[][] {model(box(-40, 0, -40, 40, 80, 40, hsl(12, 7, 90)))});
        store.put(CONFIGS, SPOT_ANIMATIONS, "", new byte[][] {new Out().u8(1).u16(ORB_MODEL).u8(0).toArray(),
            new Out().u8(1).u16(SPARK_MODEL).u8(0).toArray()});
        store.add(SPRITES, "mapmask", compass());
        store.add(SPRITES, "mapshape", sprite(MAP_SIZE, MAP_SIZE, new int[] {0x010101}, (x, y) -> {
            int dx = 2 * x - MAP_SIZE + 1;
            int dy = 2 * y - MAP_SIZE + 1;
            return dx * dx + dy * dy <= MAP_SIZE * MAP_SIZE ? 1 : 0;
        }));
        // The minimap's dots: ground item, NPC, player, friend, team mate, friends chat, clan.
        int[] dots = {0xff0000, 0xffff00, 0xffffff, 0x00ff00, 0x0000ff, 0x00ffff, 0xff00ff};
        store.add(SPRITES, "mapdots", sprite(4, 4, dots, dots.length, (frame, x, y) -> frame + 1));
        // The flag (frame 0) and the hint arrow's mark (frame 1, a yellow arrow pointing down).
        store.add(SPRITES, "mapmarker", sprite(9, 14, new int[] {0xff0000, 0xc0c0c0, 0xffff00}, 2, (frame, x, y) ->
                frame == 1 ? (Math.abs(2 * x - 8) <= 13 - y ? 3 : 0) : x == 0 ? 2 : y < 6 ? 1 : 0));
        // The arrow at the minimap's edge toward a hint arrow's target beyond it: yellow, pointing up from the centre.
        store.add(SPRITES, "maparrow", sprite(30, 30, new int[] {0xffff00}, (x, y) ->
                y >= 5 && y <= 15 && Math.abs(2 * x - 29) <= 2 * (y - 5) ? 1 : 0));
    }

    /** Ground height of world tile (x, y) on plane 0, in units above the lowest ground: 0 to 140, a u16 in the terrain file. */
    static int height(int x, int y) {
        return (int) (70 + 40 * Math.sin(x / 9.0) + 30 * Math.cos(y / 7.0));
    }

    /** Whether world tile (x, y) lies on the path, a cross through the start tile. */
    static boolean path(int x, int y) {
        return Math.abs(x - 3200) <= 1 || Math.abs(y - 3200) <= 1;
    }

    /**
     * The terrain of a square in unnamed.TerrainDecoder's layout: per plane, x and y, the tile's
     * opcodes ended by 0 (1: u16 height, 2: u16 floor id, 3: u8 flags). Only plane 0 has ground.
     */
    static byte[] terrain(int sx, int sy) {
        Out out = new Out();
        for (int plane = 0; plane < 4; plane++) {
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    if (plane == 0) {
                        int wx = sx * 64 + x;
                        int wy = sy * 64 + y;
                        out.u8(1).u16(height(wx, wy));
                        out.u8(2).u16(path(wx, wy) ? PATH : GRASS);
                    }
                    out.u8(0);
                }
            }
        }
        return out.toArray();
    }

    /** The locations of a square: {id, local x, local y, shape, rotation}. */
    static List<int[]> placements(int sx, int sy) {
        List<int[]> list = new ArrayList<>();
        for (int x = 1; x < 63; x++) {
            for (int y = 1; y < 63; y++) {
                int wx = sx * 64 + x;
                int wy = sy * 64 + y;
                if (path(wx, wy) || Math.abs(wx - 3200) + Math.abs(wy - 3200) < 4) {
                    continue;
                }
                int hash = (wx * 73856093 ^ wy * 19349663) & 0x7fffffff;
                if (hash % 23 == 0) {
                    list.add(new int[] {TREE, x, y, 10, hash % 4});
                } else if (hash % 41 == 1) {
                    list.add(new int[] {ROCK, x, y, 10, hash % 4});
                }
            }
        }
        if (sx == 50 && sy == 50) {
            // A wall along the west side of four tiles north-east of the start.
            for (int y = 4; y < 8; y++) {
                list.add(new int[] {WALL, 4, y, 0, 0});
            }
        }
        list.sort((a, b) -> a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1] << 6 | a[2], b[1] << 6 | b[2]));
        return list;
    }

    /**
     * The location file of a square in SceneLoader.loadScene's layout: per location id (a
     * big-smart delta from the last, starting at -1) its positions (a smart delta + 1 of
     * plane << 12 | x << 6 | y from the last) each with a u8 shape << 2 | rotation, 0 ending the
     * positions; 0 ends the file.
     */
    static byte[] locations(int sx, int sy) {
        Out out = new Out();
        int lastId = -1;
        List<int[]> list = placements(sx, sy);
        int i = 0;
        while (i < list.size()) {
            int id = list.get(i)[0];
            out.smart(id - lastId);
            lastId = id;
            int lastPacked = 0;
            for (; i < list.size() && list.get(i)[0] == id; i++) {
                int[] p = list.get(i);
                int packed = p[1] << 6 | p[2];
                out.smart(packed - lastPacked + 1);
                lastPacked = packed;
                out.u8(p[3] << 2 | p[4]);
            }
            out.smart(0);
        }
        out.smart(0);
        return out.toArray();
    }

    /** XTEA encryption of data's whole 8-byte blocks with keys; the rest stays plain. */
    static byte[] encrypt(byte[] data, int[] keys) {
        byte[] out = data.clone();
        for (int at = 0; at + 8 <= out.length; at += 8) {
            int v0 = readInt(out, at);
            int v1 = readInt(out, at + 4);
            int sum = 0;
            for (int round = 0; round < 32; round++) {
                v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
                sum += 0x9e3779b9;
                v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
            }
            writeInt(out, at, v0);
            writeInt(out, at + 4, v1);
        }
        return out;
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 255) << 24 | (b[at + 1] & 255) << 16 | (b[at + 2] & 255) << 8 | b[at + 3] & 255;
    }

    private static void writeInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    /** A floor definition: opcode 1 with its RGB colour, opcode 2 with its texture (unless -1). */
    static byte[] floor(int rgb, int texture) {
        Out out = new Out().u8(1).u24(rgb);
        if (texture != -1) {
            out.u8(2).u16(texture);
        }
        return out.u8(0).toArray();
    }

    /** The path's texture: 64 by 64 texels of sand with darker pebbles, in the sprite layout. */
    static byte[] pathTexture() {
        int[] palette = new int[16];
        for (int i = 0; i < palette.length; i++) {
            palette[i] = Color.HSBtoRGB(0.11F, 0.45F, 0.45F + i * 0.02F) & 0xffffff;
        }
        palette[0] = 0x5a4a30;
        return sprite(64, 64, palette, (x, y) -> {
            int hash = (x * 73856093 ^ y * 19349663) * 83492791 >>> 16;
            return hash % 29 == 0 ? 1 : 2 + hash % 15;
        });
    }

    /** A location definition with one model for shape. */
    static byte[] location(String name, int model, int shape, boolean solid, boolean interactive) {
        Out out = new Out().u8(1).str(name).u8(2).u8(1).u16(model).u8(shape);
        out.u8(5).u8(solid ? 1 : 0);
        out.u8(7).u8(interactive ? 1 : 0);
        return out.u8(0).toArray();
    }

    /** An item definition with its ground model. */
    static byte[] item(String name, int model, boolean stackable) {
        Out out = new Out().u8(1).str(name);
        if (stackable) {
            out.u8(2);
        }
        return out.u8(6).u16(model).u8(0).toArray();
    }

    /** A 16-bit HSL colour: 6 bits hue, 3 saturation, 7 lightness. */
    static int hsl(int hue, int saturation, int lightness) {
        return hue << 10 | saturation << 7 | lightness;
    }

    /**
     * A box from (x0, up from 0 to height, z0) to (x1, z1): {8 vertices × x, y, z, then 12
     * triangles × a, b, c, then colour}. Heights grow downwards in the model, so up is negative y.
     */
    static int[][] box(int x0, int bottom, int z0, int x1, int top, int z1, int colour) {
        int[] vertices = new int[24];
        for (int i = 0; i < 8; i++) {
            vertices[i * 3] = (i & 1) == 0 ? x0 : x1;
            vertices[i * 3 + 1] = (i & 2) == 0 ? -bottom : -top;
            vertices[i * 3 + 2] = (i & 4) == 0 ? z0 : z1;
        }
        // Each side as two triangles, wound the same way seen from outside.
        int[] faces = {
            0, 5, 1, 0, 4, 5, // bottom
            2, 7, 6, 2, 3, 7, // top
            0, 3, 2, 0, 1, 3, // south
            4, 7, 5, 4, 6, 7, // north
            0, 6, 4, 0, 2, 6, // west
            1, 7, 3, 1, 5, 7, // east
        };
        return new int[][] {vertices, faces, {colour}};
    }

    /** A model file in Model.decode's layout from boxes. */
    static byte[] model(int[][]... boxes) {
        Out out = new Out();
        out.u16(boxes.length * 8).u16(boxes.length * 12).u8(0);
        for (int[][] b : boxes) {
            for (int v : b[0]) {
                out.u16(v & 0xffff);
            }
        }
        for (int i = 0; i < boxes.length; i++) {
            for (int index : boxes[i][1]) {
                out.u16(i * 8 + index);
            }
        }
        // Lit from above: the top lighter, the sides darker, the east and west sides darkest.
        int[] light = {-12, 10, -6, -6, -16, -16};
        for (int[][] b : boxes) {
            for (int f = 0; f < 12; f++) {
                int lightness = Math.max(0, Math.min(127, (b[2][0] & 127) + light[f / 2]));
                out.u16(b[2][0] & ~127 | lightness);
            }
        }
        return out.toArray();
    }

    /** A one-frame sprite of width by height in the sprite layout. */
    static byte[] sprite(int width, int height, int[] palette, Pixels pixels) {
        return sprite(width, height, palette, 1, (frame, x, y) -> pixels.at(x, y));
    }

    /**
     * A sprite file: u16 width, u16 height, u16 frames, u8 palette size, palette (u24 each),
     * then per frame i16 x, i16 y, u16 width, u16 height and a palette index per pixel.
     */
    static byte[] sprite(int width, int height, int[] palette, int frames, FramePixels pixels) {
        Out out = new Out().u16(width).u16(height).u16(frames).u8(palette.length);
        for (int rgb : palette) {
            out.u24(rgb);
        }
        for (int frame = 0; frame < frames; frame++) {
            out.u16(0).u16(0).u16(width).u16(height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    out.u8(pixels.at(frame, x, y));
                }
            }
        }
        return out.toArray();
    }

    /** The compass: a round dial 50 pixels wide, its needle red to the north and white to the south. */
    static byte[] compass() {
        int size = 50;
        int[] palette = {0xc81e1e, 0xe0e0e0, 0x303030};
        int c = 25;
        return sprite(size, size, palette, (x, y) -> {
            int dx = x - c;
            int dy = y - c;
            int d = dx * dx + dy * dy;
            if (d > 24 * 24) {
                return 0;
            }
            if (d >= 21 * 21) {
                return 3;
            }
            return Math.abs(dx) * 4 <= 20 - Math.abs(dy) ? (dy < 0 ? 1 : 2) : 3;
        });
    }
}
