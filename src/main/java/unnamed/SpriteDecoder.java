package unnamed;

/**
 * Sprite decoding. {@link #decodeSprite} leaves what it read in the decoder's shared buffers
 * (SpriteMetrics, SpriteOffsets, SpriteSizes, SpritePalette, RandomAreaSound.scratchInts for the widths,
 * SpritePixelIndices.scratchBuffers for the pixels, CacheUtil.spriteHeight); the callers build sprites
 * from them and then clear them.
 */
public class SpriteDecoder {

    /**
     * Decodes a sprite file. Layout (big-endian): u16 canvas width, u16 canvas height, u16 frame
     * count n; u8 palette size p, then p × u24 RGB colour for palette indices 1..p (index 0 is
     * transparent); then n frames, each i16 x offset, i16 y offset, u16 width w, u16 height h and
     * w × h u8 palette indices, row by row.
     */
    public static void decodeSprite(byte[] data, int guard) {
        Buffer buffer = new Buffer(data);
        SpriteMetrics.spriteWidth = Buffer.readUnsignedShortStatic(buffer, 0) * -1584179629;
        CacheUtil.spriteHeight = Buffer.readUnsignedShortStatic(buffer, 0) * 1056405471;
        int count = Buffer.readUnsignedShortStatic(buffer, 0);
        SpriteMetrics.spriteCount = count * -532830459;
        int paletteSize = buffer.readUnsignedByte();
        int[] colors = new int[paletteSize + 1];
        for (int i = 1; i <= paletteSize; i++) {
            int high = buffer.readUnsignedByte();
            colors[i] = high << 16 | Buffer.readUnsignedShortStatic(buffer, 0);
        }
        SpritePalette.colors = colors;
        SpriteOffsets.xOffsets = new int[count];
        SpriteMetrics.yOffsets = new int[count];
        RandomAreaSound.scratchInts = new int[count];
        SpriteSizes.heights = new int[count];
        SpritePixelIndices.scratchBuffers = new byte[count][];
        for (int i = 0; i < count; i++) {
            SpriteOffsets.xOffsets[i] = buffer.readShort(0);
            SpriteMetrics.yOffsets[i] = buffer.readShort(0);
            int width = Buffer.readUnsignedShortStatic(buffer, 0);
            int height = Buffer.readUnsignedShortStatic(buffer, 0);
            RandomAreaSound.scratchInts[i] = width;
            SpriteSizes.heights[i] = height;
            byte[] pixels = new byte[width * height];
            for (int p = 0; p < pixels.length; p++) {
                pixels[p] = (byte) buffer.readUnsignedByte();
            }
            SpritePixelIndices.scratchBuffers[i] = pixels;
        }
    }
}
