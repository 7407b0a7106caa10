package unnamed;

/** The palette (0xRRGGBB per index) of the sprite that the decoder read last. */
public class SpritePalette {
    public static int[] colors;
}
