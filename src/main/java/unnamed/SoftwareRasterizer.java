/*
 * Puts the software triangle routines behind PolygonRenderer: each draw call is forwarded
 * unchanged to one of three static TriangleRasterizer routines, picked only by the shape of its
 * arguments. Calls with three colours go to drawShadedTriangle, calls with one colour go to
 * drawPolygonSimple, and calls with thirteen trailing ints go to drawTexturedTriangle. This class
 * adds no fields, and its alpha and texture queries read TriangleRasterizer.raster, so they report
 * whatever that raster holds at the moment of the call.
 */
package unnamed;

import net.runelite.api.Rasterizer;

/**
 * The rasterizer the client draws with: every face kind goes to TriangleRasterizer, which fills it into
 * Drawing2D's target. Arguments come y first, then x, then depth, then colours.
 */
public class SoftwareRasterizer extends PolygonRenderer implements Rasterizer {

    /**
     * Hands the base renderer a new Viewport, so each instance built here starts with its own.
     */
    SoftwareRasterizer() {
        super(new Viewport());
    }

    /**
     * Reported as opaque unconditionally, whatever the raster's alpha; hasAlpha is the query that
     * follows the raster.
     */
    @Override
    boolean isOpaque() {
        return true;
    }

    /**
     * Read at call time, so the answer follows any later change to the raster's alpha: zero means
     * none, and any other value, negative included, counts as alpha.
     */
    @Override
    boolean hasAlpha() {
        return TriangleRasterizer.raster.alpha != 0;
    }

    /**
     * True as soon as the raster has a texture table assigned, even an empty one; null means no
     * textures.
     */
    @Override
    boolean isTextured() {
        return TriangleRasterizer.raster.textures != null;
    }

    /**
     * Fixed false regardless of the raster's state.
     */
    @Override
    boolean isAnimated() {
        return false;
    }

    /**
     * The three colours go through in order, one per vertex; with the class's argument order the
     * first vertex sits at x c3, y c0, depth c6.
     */
    @Override
    void drawFlatTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour0, int colour1, int colour2) {
        TriangleRasterizer.drawShadedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour0, colour1, colour2);
    }

    /**
     * Only one colour is passed on, so every vertex gets the same value.
     */
    @Override
    void drawTriangleSimple(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour) {
        TriangleRasterizer.drawPolygonSimple(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour);
    }

    /**
     * Handled exactly as drawTriangleSimple, with the same routine and the same argument order.
     */
    @Override
    void drawTriangleAlt(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour) {
        TriangleRasterizer.drawPolygonSimple(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour);
    }

    /**
     * A one-colour kind routed to drawPolygonSimple; changing that routine changes all four such
     * kinds at once.
     */
    @Override
    void drawTriangleBasic(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour) {
        TriangleRasterizer.drawPolygonSimple(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour);
    }

    /**
     * No lighting is applied here; the three colours pass to the shaded routine as given.
     */
    @Override
    void drawLitTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour0, int colour1, int colour2) {
        TriangleRasterizer.drawShadedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour0, colour1, colour2);
    }

    /**
     * Drawn as one triangle of three vertices, through the one-colour routine.
     */
    @Override
    void drawSolidPolygon(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour) {
        TriangleRasterizer.drawPolygonSimple(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour);
    }

    /**
     * The thirteen trailing ints pass through in the same order and are not read here, so their
     * meaning is fixed by drawTexturedTriangle alone.
     */
    @Override
    void drawTexturedTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    @Override
    void drawTriangleTextured(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    /**
     * Same textured routine and argument order as drawTexturedTriangle.
     */
    @Override
    void drawTriangleMapped(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    @Override
    void drawTriangleBlended(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    /**
     * Depth reaches the routine only through c6 to c8; nothing depth-specific is added here.
     */
    @Override
    void drawTriangleDepth(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    /**
     * Filled like a shaded face; this class has no outline-only path.
     */
    @Override
    void drawWireTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour0, int colour1, int colour2) {
        TriangleRasterizer.drawShadedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour0, colour1, colour2);
    }

    @Override
    void drawShadedTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour0, int colour1, int colour2) {
        TriangleRasterizer.drawShadedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour0, colour1, colour2);
    }

    @Override
    void drawGradientTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour0, int colour1, int colour2) {
        TriangleRasterizer.drawShadedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour0, colour1, colour2);
    }

    /**
     * Only coordinates and colours are passed; no separate alpha argument reaches the routine.
     */
    @Override
    void drawAlphaTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int colour0, int colour1, int colour2) {
        TriangleRasterizer.drawShadedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, colour0, colour1, colour2);
    }

    /**
     * Same textured routine; the ints go through untouched.
     */
    @Override
    void drawPerspectiveTriangle(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    @Override
    void drawTriangleLayered(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }

    @Override
    void drawTriangleTiled(float c0, float c1, float c2, float c3, float c4, float c5, float c6, float c7, float c8, int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12) {
        // The last textured kind, again forwarded to drawTexturedTriangle with its arguments in
        // order.
        TriangleRasterizer.drawTexturedTriangle(c0, c1, c2, c3, c4, c5, c6, c7, c8, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
    }
}
