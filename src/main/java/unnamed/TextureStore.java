package unnamed;

/**
 * The textures that textured faces are drawn with, by id: each one's texels (0xRRGGBB, 64 or 128
 * square) and its average colour as a 16-bit HSL value.
 */
public class TextureStore {
    final TextureDefinition[] definitions;
    final int[] averageColours;
    /** Archive the texture sprites are read from, or null when the texels are filled elsewhere. */
    final FileStore sprites;
    /** Side length of decoded textures: 128, or 64 to save memory. */
    int size = 128;
    /** Brightness the texels are decoded with; TriangleRasterizer.setLevel takes the same value. */
    double brightness = 0.8;

    public TextureStore(TextureDefinition[] definitions, FileStore sprites) {
        this.definitions = definitions;
        this.sprites = sprites;
        this.averageColours = new int[definitions.length];
        java.util.Arrays.fill(averageColours, -1);
    }

    /** Texels of a texture, decoded on first use; null when it is unknown or its sprite is missing. */
    public int[] getPixels(int id) {
        if (id < 0 || id >= definitions.length || definitions[id] == null) {
            return null;
        }
        TextureDefinition texture = definitions[id];
        if (texture.pixels == null && sprites != null && !TextureDefinition.loadTexture(texture, brightness, size, sprites)) {
            texture.pixels = null;
        }
        return texture.pixels;
    }

    /** Average colour of a texture as HSL; 0 while its texels are missing. */
    public int getColor(int id, int guard) {
        int[] texels = getPixels(id);
        if (texels == null) {
            return 0;
        }
        if (averageColours[id] == -1) {
            long r = 0;
            long g = 0;
            long b = 0;
            for (int texel : texels) {
                r += texel >> 16 & 0xff;
                g += texel >> 8 & 0xff;
                b += texel & 0xff;
            }
            averageColours[id] = toHsl((int) (r / texels.length), (int) (g / texels.length), (int) (b / texels.length));
        }
        return averageColours[id];
    }

    /** Packs an RGB colour as hue (6 bits), saturation (3 bits) and lightness (7 bits). */
    static int toHsl(int red, int green, int blue) {
        double r = red / 256.0;
        double g = green / 256.0;
        double b = blue / 256.0;
        double max = Math.max(r, Math.max(g, b));
        double min = Math.min(r, Math.min(g, b));
        double l = (max + min) / 2.0;
        double h = 0.0;
        double s = 0.0;
        if (max != min) {
            double d = max - min;
            s = l < 0.5 ? d / (max + min) : d / (2.0 - max - min);
            if (max == r) {
                h = (g - b) / d;
            } else if (max == g) {
                h = 2.0 + (b - r) / d;
            } else {
                h = 4.0 + (r - g) / d;
            }
            h /= 6.0;
            if (h < 0.0) {
                h += 1.0;
            }
        }
        int hue = (int) (h * 64.0) & 63;
        int sat = Math.min(7, (int) (s * 8.0));
        int light = Math.min(127, (int) (l * 128.0));
        return hue << 10 | sat << 7 | light;
    }

    /** Sets the brightness; texels decode again with it and averages are recomputed. */
    public static void setLevel(TextureStore store, double brightness) {
        store.brightness = brightness;
        for (int i = 0; i < store.definitions.length; i++) {
            if (store.definitions[i] != null) {
                store.definitions[i].clearPixels();
            }
            store.averageColours[i] = -1;
        }
    }

    /** Game tick that the animated textures were last moved to. */
    int animatedTick;

    /** Moves every loaded animated texture on by the ticks since the last call. */
    public void update(int gameTick, short guard) {
        int ticks = gameTick - animatedTick;
        animatedTick = gameTick;
        if (ticks <= 0) {
            return;
        }
        for (TextureDefinition texture : definitions) {
            if (texture != null && texture.pixels != null) {
                texture.animateFrame(ticks);
            }
        }
    }
}
