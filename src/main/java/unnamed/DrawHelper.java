package unnamed;

/**
 * The drawing WidgetDrawer hands back to the client for components with special content: the 3D
 * viewport, the minimap and the world map. RenderSurface implements it.
 */
public interface DrawHelper {
    /** The world-map loading animation at x for the cycle. */
    void drawPixel(int x, int cycle, int guard);

    void drawRectFlat(int x, int y, int w, int h);

    void drawTriangleLit(int x, int y, int w, int h, int cycle, double zoom);

    /** The world map in the rectangle, at the zoom. */
    void drawTriangleShaded(int x, int y, int w, int h, int cycle, double zoom);

    /** The world-map overview in the rectangle. */
    void drawRectTextured(int x, int y, int w, int h, byte guard);

    void renderWorld(int x, int y, int w, int h);

    void renderWorldAlt(int x, int y, int w, int h);

    void renderWorldBlend(int x, int y, int w, int h);

    void drawTriangleFlat(int x, int y, int w, int h, int cycle, double zoom);

    void drawSprite(InterfaceComponent widget, int x, int y);

    void drawSpriteAlt(InterfaceComponent widget, int x, int y);

    void drawSpriteOverlay(InterfaceComponent widget, int x, int y);

    /** The minimap component at x, y. */
    void drawSpriteClipped(InterfaceComponent widget, int x, int y, int guard);

    void drawTriangleGouraud(int x, int y, int w, int h, int cycle, double zoom);

    /** One frame of the 3D scene in the rectangle. */
    void renderWorldChecked(int x, int y, int w, int h, short guard);

    void drawRectGradient(int x, int y, int w, int h);

    void setViewOffset(int x, int y);
}
