package unnamed;

/**
 * The 3D software rasterizer. It fills triangles given in screen space (the y coordinates first,
 * then x, then depth) into the target of Drawing2D, inside Drawing2D's clip, testing and writing
 * Drawing2D.depth where depth testing is on; a greater depth is nearer. Colours are 16-bit HSL
 * values (hue 6 bits, saturation 3 bits, lightness 7 bits) looked up in colourPalette. One shared
 * instance, reachable as raster and as state, holds the per-face settings.
 */
public class TriangleRasterizer {
    /** RGB for every 16-bit HSL colour, at the brightness last given to setLevel. */
    public static final int[] colourPalette = new int[65536];
    /** sin and cos of angle * 2pi / 2048, times 65536. */
    public static final int[] sine = new int[2048];
    public static final int[] cosine = new int[2048];

    /** The shared rasterizer settings. */
    public static final TriangleRasterizer raster = new TriangleRasterizer();
    public static final TriangleRasterizer state = raster;

    /** Projection centre on the target. */
    public static int centerX;
    public static int centerY;
    static boolean depthTest = true;

    /** Translucency of the next faces: 0 opaque, 255 almost invisible. */
    public int alpha;
    /** Whether the next face may reach outside the clip. */
    public boolean clipEdges;
    /** Texture source of textured faces. */
    public TextureStore textures;
    /** Projection scale: screen pixels per unit of x / z. */
    public int level = 512;
    /** Engine hook that the viewport draw updates after the scene: it animates the textures. */
    public Object backend = (EngineGlue) (gameTick, guard) -> {
        if (raster.textures != null) {
            raster.textures.update(gameTick, guard);
        }
    };

    static {
        for (int i = 0; i < 2048; i++) {
            sine[i] = (int) (65536.0 * Math.sin(i * 0.0030679615));
            cosine[i] = (int) (65536.0 * Math.cos(i * 0.0030679615));
        }
        setLevel(0.8);
    }

    /** Rebuilds the palette; a brightness below 1 lightens, above 1 darkens. */
    public static void setLevel(double brightness) {
        int index = 0;
        for (int hue = 0; hue < 64; hue++) {
            double h = hue / 64.0 + 0.0078125;
            for (int sat = 0; sat < 8; sat++) {
                double s = sat / 8.0 + 0.0625;
                for (int light = 0; light < 128; light++) {
                    double l = light / 128.0;
                    double r = l;
                    double g = l;
                    double b = l;
                    if (s != 0.0) {
                        double q = l < 0.5 ? l * (1.0 + s) : l + s - l * s;
                        double p = 2.0 * l - q;
                        r = hueToChannel(p, q, h + 1.0 / 3.0);
                        g = hueToChannel(p, q, h);
                        b = hueToChannel(p, q, h - 1.0 / 3.0);
                    }
                    int rgb = (int) (r * 256.0) << 16 | (int) (g * 256.0) << 8 | (int) (b * 256.0);
                    rgb = adjustBrightness(rgb, brightness);
                    colourPalette[index++] = rgb == 0 ? 1 : rgb;
                }
            }
        }
    }

    static double hueToChannel(double p, double q, double t) {
        if (t < 0.0) {
            t += 1.0;
        }
        if (t > 1.0) {
            t -= 1.0;
        }
        if (6.0 * t < 1.0) {
            return p + (q - p) * 6.0 * t;
        }
        if (2.0 * t < 1.0) {
            return q;
        }
        if (3.0 * t < 2.0) {
            return p + (q - p) * (2.0 / 3.0 - t) * 6.0;
        }
        return p;
    }

    /** Raises each channel of an RGB colour, taken as a fraction of 256, to the given power. */
    public static int adjustBrightness(int rgb, double brightness) {
        double r = Math.pow((rgb >> 16) / 256.0, brightness);
        double g = Math.pow((rgb >> 8 & 0xff) / 256.0, brightness);
        double b = Math.pow((rgb & 0xff) / 256.0, brightness);
        return (int) (r * 256.0) << 16 | (int) (g * 256.0) << 8 | (int) (b * 256.0);
    }

    /** Makes the buffer the target and centres the projection on it. */
    public static void applyDrawState(int[] pixels, int width, int height, float[] depth) {
        Drawing2D.blitPixels(pixels, width, height, depth);
        resetViewport();
    }

    public static void applyDrawStateAlt(int[] pixels, int width, int height, float[] depth) {
        applyDrawState(pixels, width, height, depth);
    }

    /** Centres the projection on Drawing2D's clip. */
    public static void resetViewport() {
        centerX = (Drawing2D.clipLeft + Drawing2D.clipRight) / 2;
        centerY = (Drawing2D.clipTop + Drawing2D.clipBottom) / 2;
    }

    public static void reset() {
        resetViewport();
        raster.alpha = 0;
        raster.clipEdges = false;
        depthTest = true;
    }

    public static void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public static void restoreCenter() {
        resetViewport();
    }

    /** Turns depth testing on or off. */
    public static void setMode(boolean test) {
        depthTest = test;
    }

    public static void setEnabled(boolean test) {
        depthTest = test;
    }

    public static int getLevel() {
        return state.level;
    }

    /** Width of the clip, the largest x a face may reach without clipping. */
    public static int getClipRight() {
        return Drawing2D.clipRight - Drawing2D.clipLeft;
    }

    /** Forgets the per-face settings. */
    public static void resetKernels() {
        raster.alpha = 0;
        raster.clipEdges = false;
    }

    /** Fills a triangle in one RGB colour. */
    public static void drawPolygonSimple(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int colour) {
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, colour, colour, colour, true, null, colour);
    }

    /** Fills a triangle shading between the three HSL vertex colours; colour2 -1 means flat. */
    public static void drawShadedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int colour0, int colour1, int colour2) {
        if (colour2 == -1) {
            fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour0, colour0, true, null, colourPalette[colour0 & 0xffff]);
        } else {
            fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2, false, null, 0);
        }
    }

    public static void drawPolygonBatch(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int colour0, int colour1, int colour2) {
        drawShadedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2);
    }

    /**
     * Fills a textured triangle. The texture lies on the plane through the view-space points p,
     * m and n: p is texel (0, 0), m and n the ends of its u and v axes. The vertex colours give
     * the lightness (low 7 bits) the texels are shaded with.
     */
    public static void drawTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int colour0, int colour1, int colour2, int px, int mx, int nx, int py, int my, int ny, int pz, int mz, int nz, int texture) {
        int[] texels = raster.textures == null ? null : raster.textures.getPixels(texture);
        if (texels == null) {
            int average = raster.textures == null ? 0 : raster.textures.getColor(texture, 0);
            drawShadedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, blend(average, colour0), blend(average, colour1), colour2 == -1 ? -1 : blend(average, colour2));
            return;
        }
        TextureMapping mapping = new TextureMapping(px, py, pz, mx, my, mz, nx, ny, nz, texels);
        fill(y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2, colour2 == -1, mapping, 0);
    }

    public static void drawComplexPolygon(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int colour0, int colour1, int colour2, int px, int mx, int nx, int py, int my, int ny, int pz, int mz, int nz, int texture) {
        drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2, px, mx, nx, py, my, ny, pz, mz, nz, texture);
    }

    /** Gives an HSL colour the hue and saturation of base and the lightness of shade. */
    static int blend(int base, int shade) {
        int light = (shade & 0x7f) * (base & 0x7f) >> 7;
        if (light < 2) {
            light = 2;
        } else if (light > 126) {
            light = 126;
        }
        return (base & 0xff80) + light;
    }

    /** Maps a screen pixel to a texel through the texture plane. */
    static final class TextureMapping {
        final float ox, oy, oz;
        final float ux, uy, uz;
        final float vx, vy, vz;
        final float nx, ny, nz;
        final float planeDistance;
        final float uDenominator;
        final float vDenominator;
        final int[] texels;
        final int size;

        TextureMapping(int px, int py, int pz, int mx, int my, int mz, int qx, int qy, int qz, int[] texels) {
            ox = px;
            oy = py;
            oz = pz;
            float ax = mx - px, ay = my - py, az = mz - pz;
            float bx = qx - px, by = qy - py, bz = qz - pz;
            nx = ay * bz - az * by;
            ny = az * bx - ax * bz;
            nz = ax * by - ay * bx;
            // u = (q - p) . (b x n) / (a . (b x n)), v = (q - p) . (n x a) / (b . (n x a))
            ux = by * nz - bz * ny;
            uy = bz * nx - bx * nz;
            uz = bx * ny - by * nx;
            vx = ny * az - nz * ay;
            vy = nz * ax - nx * az;
            vz = nx * ay - ny * ax;
            uDenominator = ax * ux + ay * uy + az * uz;
            vDenominator = bx * vx + by * vy + bz * vz;
            planeDistance = ox * nx + oy * ny + oz * nz;
            this.texels = texels;
            this.size = texels.length == 4096 ? 64 : 128;
        }

        int texel(int screenX, int screenY) {
            float dx = (screenX - centerX) / (float) raster.level;
            float dy = (screenY - centerY) / (float) raster.level;
            float along = dx * nx + dy * ny + nz;
            if (along == 0.0F || uDenominator == 0.0F || vDenominator == 0.0F) {
                return texels[0];
            }
            float s = planeDistance / along;
            float qx = s * dx - ox, qy = s * dy - oy, qz = s - oz;
            int u = (int) ((qx * ux + qy * uy + qz * uz) / uDenominator * size);
            int v = (int) ((qx * vx + qy * vy + qz * vz) / vDenominator * size);
            return texels[(v & (size - 1)) * size + (u & (size - 1))];
        }
    }

    /**
     * Scan-converts one triangle, interpolating depth and the lightness or colour per pixel. A
     * flat untextured face is drawn in flatRgb.
     */
    static void fill(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int colour0, int colour1, int colour2, boolean flat, TextureMapping mapping, int flatRgb) {
        int[] pixels = Drawing2D.pixels;
        if (pixels == null) {
            return;
        }
        float area = (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
        if (area == 0.0F) {
            return;
        }
        int left = Drawing2D.clipLeft;
        int top = Drawing2D.clipTop;
        int minX = Math.max(left, (int) Math.floor(Math.min(x0, Math.min(x1, x2))));
        int maxX = Math.min(Drawing2D.clipRight - 1, (int) Math.ceil(Math.max(x0, Math.max(x1, x2))));
        int minY = Math.max(top, (int) Math.floor(Math.min(y0, Math.min(y1, y2))));
        int maxY = Math.min(Drawing2D.clipBottom - 1, (int) Math.ceil(Math.max(y0, Math.max(y1, y2))));
        if (minX > maxX || minY > maxY) {
            return;
        }
        int alpha = raster.alpha;
        float[] depth = Drawing2D.depth;
        boolean testing = depthTest && depth != null;
        int light0 = colour0 & 0x7f, light1 = colour1 & 0x7f, light2 = colour2 & 0x7f;
        for (int y = minY; y <= maxY; y++) {
            float py = y + 0.5F;
            int row = Drawing2D.bufferOffset + y * Drawing2D.stride;
            for (int x = minX; x <= maxX; x++) {
                float px = x + 0.5F;
                float w0 = ((x1 - px) * (y2 - py) - (x2 - px) * (y1 - py)) / area;
                float w1 = ((x2 - px) * (y0 - py) - (x0 - px) * (y2 - py)) / area;
                float w2 = 1.0F - w0 - w1;
                if (w0 < 0.0F || w1 < 0.0F || w2 < 0.0F) {
                    continue;
                }
                int index = row + x;
                float z = w0 * z0 + w1 * z1 + w2 * z2;
                if (testing) {
                    if (z < depth[index]) {
                        continue;
                    }
                    depth[index] = z;
                }
                int colour;
                if (mapping != null) {
                    int light = flat ? light0 : (int) (w0 * light0 + w1 * light1 + w2 * light2);
                    int texel = mapping.texel(x, y);
                    colour = ((texel >> 16 & 0xff) * light >> 7) << 16 | ((texel >> 8 & 0xff) * light >> 7) << 8 | (texel & 0xff) * light >> 7;
                } else if (flat) {
                    colour = flatRgb;
                } else {
                    colour = shade(w0, w1, w2, colour0, colour1, colour2);
                }
                if (alpha != 0) {
                    int under = pixels[index];
                    int keep = 256 - alpha;
                    colour = ((colour & 0xff00ff) * keep + (under & 0xff00ff) * alpha & 0xff00ff00)
                            + ((colour & 0xff00) * keep + (under & 0xff00) * alpha & 0xff0000) >>> 8;
                }
                pixels[index] = colour;
            }
        }
    }

    /** Colour between three HSL values: lightness is blended, hue and saturation come from the nearest vertex. */
    static int shade(float w0, float w1, float w2, int colour0, int colour1, int colour2) {
        int light = (int) (w0 * (colour0 & 0x7f) + w1 * (colour1 & 0x7f) + w2 * (colour2 & 0x7f));
        int base = w0 >= w1 && w0 >= w2 ? colour0 : (w1 >= w2 ? colour1 : colour2);
        return colourPalette[(base & 0xff80) + (light & 0x7f)];
    }
}
