package unnamed;

/** Builds the rectangles that the collision helpers return. */
public class RectFactory {

    public static PixelRect create(int x, int y, int width, int height, byte guard) {
        return new PixelRect(x, y, width, height);
    }
}
