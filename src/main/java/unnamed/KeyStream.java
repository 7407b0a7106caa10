package unnamed;

/**
 * The opcode key stream: a pseudo-random sequence (the ISAAC generator) seeded from the session keys.
 * Each keyed byte of a ByteBuffer is offset by the next value, so both ends of a connection must
 * draw values in the same order.
 */
public class KeyStream {
    static final int SIZE = 256;
    final int[] results = new int[SIZE];
    final int[] memory = new int[SIZE];
    int remaining;
    int accumulator;
    int last;
    int counter;

    public KeyStream(int[] seed) {
        for (int i = 0; i < seed.length && i < SIZE; i++) {
            results[i] = seed[i];
        }
        initialise();
    }

    /** Returns the next value of the stream. */
    public int nextValue(byte guard) {
        if (remaining == 0) {
            generate();
            remaining = SIZE;
        }
        return results[--remaining];
    }

    /** Returns the value that {@link #nextValue} gives next, without using it up. */
    public int peekValue(byte guard) {
        if (remaining == 0) {
            generate();
            remaining = SIZE;
        }
        return results[remaining - 1];
    }

    void generate() {
        last += ++counter;
        for (int i = 0; i < SIZE; i++) {
            int x = memory[i];
            switch (i & 3) {
                case 0:
                    accumulator ^= accumulator << 13;
                    break;
                case 1:
                    accumulator ^= accumulator >>> 6;
                    break;
                case 2:
                    accumulator ^= accumulator << 2;
                    break;
                default:
                    accumulator ^= accumulator >>> 16;
                    break;
            }
            accumulator += memory[(i + 128) & 255];
            int y = memory[(x >>> 2) & 255] + accumulator + last;
            memory[i] = y;
            last = memory[(y >>> 10) & 255] + x;
            results[i] = last;
        }
    }

    void initialise() {
        int a = 0x9e3779b9;
        int b = a;
        int c = a;
        int d = a;
        int e = a;
        int f = a;
        int g = a;
        int h = a;
        for (int i = 0; i < 4; i++) {
            a ^= b << 11; d += a; b += c;
            b ^= c >>> 2; e += b; c += d;
            c ^= d << 8; f += c; d += e;
            d ^= e >>> 16; g += d; e += f;
            e ^= f << 10; h += e; f += g;
            f ^= g >>> 4; a += f; g += h;
            g ^= h << 8; b += g; h += a;
            h ^= a >>> 9; c += h; a += b;
        }
        for (int pass = 0; pass < 2; pass++) {
            int[] source = pass == 0 ? results : memory;
            for (int i = 0; i < SIZE; i += 8) {
                a += source[i]; b += source[i + 1]; c += source[i + 2]; d += source[i + 3];
                e += source[i + 4]; f += source[i + 5]; g += source[i + 6]; h += source[i + 7];
                a ^= b << 11; d += a; b += c;
                b ^= c >>> 2; e += b; c += d;
                c ^= d << 8; f += c; d += e;
                d ^= e >>> 16; g += d; e += f;
                e ^= f << 10; h += e; f += g;
                f ^= g >>> 4; a += f; g += h;
                g ^= h << 8; b += g; h += a;
                h ^= a >>> 9; c += h; a += b;
                memory[i] = a; memory[i + 1] = b; memory[i + 2] = c; memory[i + 3] = d;
                memory[i + 4] = e; memory[i + 5] = f; memory[i + 6] = g; memory[i + 7] = h;
            }
        }
        generate();
        remaining = SIZE;
    }

    /**
     * Builds a palette sprite from the first frame that the sprite decoder read last (after
     * Definition.loadSprite), then drops the decoder's buffers.
     */
    public static MapSprite createSprite(int guard) {
        MapSprite sprite = new MapSprite();
        sprite.fullWidth = SpriteMetrics.spriteWidth * -672965157;
        sprite.fullHeight = CacheUtil.spriteHeight * 1727464479;
        sprite.xOffset = SpriteOffsets.xOffsets[0];
        sprite.yOffset = SpriteMetrics.yOffsets[0];
        sprite.width = RandomAreaSound.scratchInts[0];
        sprite.height = SpriteSizes.heights[0];
        sprite.palette = SpritePalette.colors;
        sprite.pixelIndices = SpritePixelIndices.scratchBuffers[0];
        CoordinateOverlay.clearBuffers(guard);
        return sprite;
    }
}
