package unnamed;

/** Draws icon data at a point. */
public interface IconRenderer {
    void render(IconData data, int x, int y);

    /** Draws data with its top left corner at (x, y), inset by padding on both axes. */
    static void draw(IconRenderer renderer, IconData data, int padding, int x, int y, int guard) {
        renderer.render(data, x + padding, y + padding);
    }
}
