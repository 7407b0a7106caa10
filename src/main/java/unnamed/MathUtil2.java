package unnamed;

/**
 * Per-frame reset of the 3D target.
 */
public class MathUtil2 {

    /** Clears the depth buffer inside Drawing2D's clip, so the next scene starts with nothing in front. */
    public static void resetDepth() {
        float[] depth = Drawing2D.depth;
        if (depth == null) {
            return;
        }
        for (int y = Drawing2D.clipTop; y < Drawing2D.clipBottom; y++) {
            int row = Drawing2D.bufferOffset + y * Drawing2D.stride;
            java.util.Arrays.fill(depth, row + Drawing2D.clipLeft, row + Drawing2D.clipRight, 0.0F);
        }
    }

    /**
     * Draws the debug lines of the frame (LineDrawer, in scene units relative to the camera) over
     * the scene in white, projected like GameRenderer.updateScreenProjection, and forgets them.
     * A line with an end nearer than depth 50 is left out.
     */
    public static void drawDebug() {
        int pitchSin = client.cameraPitch.getSineInt(0);
        int pitchCos = Angle.cos(client.cameraPitch, (byte) 0);
        int yawSin = client.cameraYaw.getSineInt(0);
        int yawCos = Angle.cos(client.cameraYaw, (byte) 0);
        int scale = TriangleRasterizer.state.level;
        for (int[] line : LineDrawer.takeLines()) {
            int[] screen = new int[4];
            boolean visible = true;
            for (int end = 0; end < 2 && visible; end++) {
                int relX = line[end * 3];
                int relHeight = line[end * 3 + 1];
                int relY = line[end * 3 + 2];
                int rotX = yawCos * relX + relY * yawSin >> 16;
                int rotY = yawCos * relY - yawSin * relX >> 16;
                int projY = relHeight * pitchCos - pitchSin * rotY >> 16;
                int depth = pitchSin * relHeight + pitchCos * rotY >> 16;
                if (depth < 50) {
                    visible = false;
                } else {
                    screen[end * 2] = TriangleRasterizer.centerX + scale * rotX / depth;
                    screen[end * 2 + 1] = TriangleRasterizer.centerY + scale * projY / depth;
                }
            }
            if (visible) {
                Drawing2D.drawLine(screen[0], screen[1], screen[2], screen[3], 0xffffff);
            }
        }
    }

    /**
     * Queues each leg of path (x, height, y per point, relative to the camera) as a debug line,
     * drawn by drawDebug in the next frame; a null path or one with fewer than two points adds none.
     */
    public static void apply(int[] path, int guard) {
        if (path == null) {
            return;
        }
        for (int i = 3; i + 2 < path.length; i += 3) {
            LineDrawer.drawLine(path[i - 3], path[i - 2], path[i - 1], path[i], path[i + 1], path[i + 2], (short) 0);
        }
    }

    /**
     * Builds a font from file of group in both stores: the glyphs are the frames of the sprite file
     * in sprites (frame c is character code c), the advance widths come from the metrics file in
     * metrics (u8 ascent, then one u8 advance width per frame). Without a metrics file a glyph
     * advances by its left offset plus its width and the ascent is the canvas height. Returns null
     * when the sprite file is missing.
     */
    public static Font loadFont(FileStore sprites, FileStore metrics, int group, int file, int guard) {
        byte[] data = sprites.readFile(group, file, 0);
        if (data == null) {
            return null;
        }
        SpriteDecoder.decodeSprite(data, -1303024533);
        int count = Math.min(256, SpriteOffsets.xOffsets.length);
        int canvasHeight = CacheUtil.spriteHeight * 1727464479;
        byte[] metricData = metrics == null ? null : metrics.readFile(group, file, 0);
        Buffer buffer = metricData == null ? null : new Buffer(metricData);
        Font font = new Font();
        font.ascent = buffer == null ? canvasHeight : buffer.readUnsignedByte();
        font.lineHeight = canvasHeight;
        for (int c = 0; c < count; c++) {
            font.glyphPixels[c] = SpritePixelIndices.scratchBuffers[c];
            font.glyphWidths[c] = RandomAreaSound.scratchInts[c];
            font.glyphHeights[c] = SpriteSizes.heights[c];
            font.glyphLeft[c] = SpriteOffsets.xOffsets[c];
            font.glyphTop[c] = SpriteMetrics.yOffsets[c];
            font.charWidths[c] = buffer == null ? font.glyphLeft[c] + font.glyphWidths[c] : buffer.readUnsignedByte();
            if (font.glyphHeights[c] > 0) {
                font.maxAscent = Math.max(font.maxAscent, font.ascent - font.glyphTop[c]);
                font.maxDescent = Math.max(font.maxDescent, font.glyphTop[c] + font.glyphHeights[c] - font.ascent);
            }
        }
        return font;
    }
}
