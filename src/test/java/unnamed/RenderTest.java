/*
 * Rasterizes faces and 2D shapes into a 40 x 40 frame buffer and checks pixels at index y * W + x:
 * clip edges, depth order, back-face culling, pointer hit ids, sprite transparency, and Mat4
 * compare, copy and add.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drawing into the client's frame buffer: model faces through the rasterizer, and 2D fills and sprites, inside the clip. */
class RenderTest {
    static final int W = 40;
    static final int GREEN = 0x00ff00;
    int[] pixels;

    @BeforeEach
    void target() {
        new client();
        pixels = new CanvasBufferProvider(W, W, new Canvas(), true).pixels;
        // Rasterizer state is reset so each test starts without state left by an earlier one.
        TriangleRasterizer.reset();
    }

    /** One flat face over the corners (x, y) given, at depth z. */
    static FaceModel face(int colour, float z, float... corners) {
        // Corners go into FaceModel's static screen arrays, so a later face() call overwrites
        // them; build each face just before rasterizing it.
        for (int v = 0; v < 3; v++) {
            FaceModel.screenX[v] = corners[v * 2];
            FaceModel.screenY[v] = corners[v * 2 + 1];
            FaceModel.screenZ[v] = z;
        }
        FaceModel model = new FaceModel();
        model.facesA = new int[] {0};
        model.facesB = new int[] {1};
        model.facesC = new int[] {2};
        model.colorsA = model.colorsB = new int[] {colour};
        model.colorsC = new int[] {-1};
        return model;
    }

    @Test
    void frontFaceFillsInsideClipAndNearerFaceWins() {
        Scene scene = new Scene(1, 1, 1, new int[1][2][2]);
        scene.pointerX = 8;
        scene.pointerY = 8;
        Drawing2D.setClip(0, 0, 20, W);
        // Corners (5,5), (5,35), (35,5) cover x + y <= 40. The pointer at (8,8) lies inside, so id
        // 7 becomes hovered. Point (25,6) is inside the face but past the clip's right edge of 20,
        // and (30,30) is outside the face.
        new FaceRasterizer().rasterize(scene, face(0x3f40, 2, 5, 5, 5, 35, 35, 5), 7, 3);
        int near = TriangleRasterizer.colourPalette[0x3f40];
        assertEquals(near, pixels[8 * W + 8]);
        assertEquals(0, pixels[6 * W + 25], "inside the face, right of the clip");
        assertEquals(0, pixels[30 * W + 30], "outside the face");
        assertEquals(7, scene.hoveredId);

        // The same face at depth 1 neither replaces the depth-2 pixels nor takes the hover.
        new FaceRasterizer().rasterize(scene, face(0x0040, 1, 5, 5, 5, 35, 35, 5), 9, 3);
        assertEquals(near, pixels[8 * W + 8], "a farther face stays behind");
        assertEquals(7, scene.hoveredId);
    }

    @Test
    void backFaceIsSkipped() {
        Scene scene = new Scene(1, 1, 1, new int[1][2][2]);
        // The same corners in the opposite winding count as a back face, so nothing is drawn and
        // no id is hovered.
        new FaceRasterizer().rasterize(scene, face(0x3f40, 2, 5, 5, 35, 5, 5, 35), 7, 3);
        assertEquals(0, java.util.Arrays.stream(pixels).filter(p -> p != 0).count());
        assertEquals(-1, scene.hoveredId);
    }

    @Test
    void fillsAndSpritesStayInsideClip() {
        // The clip covers 10-29 on both axes; its far edges lie outside it.
        Drawing2D.setClip(10, 10, 30, 30);
        Drawing2D.fillRect(0, 0, W, W, GREEN);
        assertEquals(GREEN, pixels[10 * W + 10]);
        assertEquals(GREEN, pixels[29 * W + 29]);
        assertEquals(0, pixels[9 * W + 9]);
        assertEquals(0, pixels[30 * W + 30]);

        // A row-major 4 x 2 sprite drawn at (27,29): row y=29 covers x 27-30, where x 28 is 0 and
        // x 30 falls outside the clip; row y=30 is clipped entirely.
        Sprite sprite = new Sprite(new int[] {0xff, 0, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff}, 4, 2);
        sprite.draw(27, 29);
        assertEquals(0xff, pixels[29 * W + 27]);
        assertEquals(GREEN, pixels[29 * W + 28], "a 0 pixel is transparent");
        assertEquals(0, pixels[29 * W + 30], "right of the clip");
        assertEquals(0, pixels[30 * W + 27], "below the clip");
    }

    @Test
    void matrixCompareCopyAndAddWorkOnItsEntries() {
        Mat4 a = new Mat4();
        Mat4 b = new Mat4();
        b.m12 = 3;
        assertFalse(a.equalsArray(b));
        a.copyValuesFrom(b);
        assertTrue(a.equalsArray(b));
        // m12 goes from 3 to 6. m0 goes from 1, as copied from b, to 2.
        a.addArrayInPlace(b);
        assertEquals(6, a.m12);
        assertEquals(2, a.m0);
    }
}
