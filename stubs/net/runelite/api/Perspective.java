// Stand-in for the host framework's API (net.runelite.api): only the members this client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.Arrays;

import net.runelite.api.coords.LocalPoint;

/**
 * Projects scene points onto the canvas and the minimap from the camera, viewport and ground
 * heights that the client reports. Local units: 128 per tile; heights grow downwards.
 */
public final class Perspective {
    /** Sine and cosine of 2048ths of a turn, scaled by 65536. */
    public static final int[] SINE = new int[2048];
    public static final int[] COSINE = new int[2048];
    /** Sine and cosine of 16384ths of a turn, scaled by 65536, and as floats. */
    public static final int[] SINE14 = new int[16384];
    public static final int[] COSINE14 = new int[16384];
    public static final float[] SINEF14 = new float[16384];
    public static final float[] COSINEF14 = new float[16384];

    /** Points nearer the camera than this are not projected. */
    private static final int NEAR_DEPTH = 50;
    /** Minimap pixels from the centre beyond which nothing is shown, squared (80 * 80). */
    private static final int MINIMAP_RADIUS_SQUARED = 6400;

    static {
        for (int i = 0; i < 2048; i++) {
            double angle = i * (Math.PI * 2.0 / 2048.0);
            SINE[i] = (int) (65536.0 * Math.sin(angle));
            COSINE[i] = (int) (65536.0 * Math.cos(angle));
        }
        for (int i = 0; i < 16384; i++) {
            double angle = i * (Math.PI * 2.0 / 16384.0);
            SINE14[i] = (int) (65536.0 * Math.sin(angle));
            COSINE14[i] = (int) (65536.0 * Math.cos(angle));
            SINEF14[i] = (float) Math.sin(angle);
            COSINEF14[i] = (float) Math.cos(angle);
        }
    }

    private Perspective() {
    }

    /**
     * Canvas point of a local point (x, y) at height z, or null when it lies behind or too near
     * the camera. Yaw turns first, then pitch; the result is centred in the viewport.
     */
    private static Point project(Client client, int x, int y, int z) {
        x -= client.getCameraX();
        y -= client.getCameraY();
        z -= client.getCameraZ();
        int pitch = client.getCameraPitch() & 2047;
        int yaw = client.getCameraYaw() & 2047;
        int pitchSin = SINE[pitch];
        int pitchCos = COSINE[pitch];
        int yawSin = SINE[yaw];
        int yawCos = COSINE[yaw];
        int rotX = yawCos * x + yawSin * y >> 16;
        int rotY = yawCos * y - yawSin * x >> 16;
        int projY = pitchCos * z - pitchSin * rotY >> 16;
        int depth = pitchSin * z + pitchCos * rotY >> 16;
        if (depth < NEAR_DEPTH) {
            return null;
        }
        int scale = client.getScale();
        int canvasX = client.getViewportWidth() / 2 + scale * rotX / depth + client.getViewportXOffset();
        int canvasY = client.getViewportHeight() / 2 + scale * projY / depth + client.getViewportYOffset();
        return new Point(canvasX, canvasY);
    }

    /** Whether the local point lies on a tile of the plane's height map. */
    private static boolean inScene(int[][][] heights, int x, int y, int plane) {
        if (heights == null || plane < 0 || plane >= heights.length || x < 0 || y < 0) {
            return false;
        }
        int sceneX = x >> 7;
        int sceneY = y >> 7;
        return sceneX < heights[plane].length && sceneY < heights[plane][sceneX].length;
    }

    /** Ground height under a local point: the tile's corner heights blended by the offset in it. */
    private static int tileHeight(int[][][] heights, int x, int y, int plane) {
        int[][] level = heights[plane];
        int sceneX = x >> 7;
        int sceneY = y >> 7;
        int nextX = Math.min(sceneX + 1, level.length - 1);
        int nextY = Math.min(sceneY + 1, level[sceneX].length - 1);
        int fracX = x & 127;
        int fracY = y & 127;
        int south = level[sceneX][sceneY] * (128 - fracX) + level[nextX][sceneY] * fracX >> 7;
        int north = level[sceneX][nextY] * (128 - fracX) + level[nextX][nextY] * fracX >> 7;
        return south * (128 - fracY) + north * fracY >> 7;
    }

    /** Canvas point of a local point, zOffset above the ground of the plane, or null. */
    public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
        if (point == null) {
            return null;
        }
        int[][][] heights = client.getTileHeights();
        if (!inScene(heights, point.getX(), point.getY(), plane)) {
            return null;
        }
        int z = tileHeight(heights, point.getX(), point.getY(), plane) - zOffset;
        return project(client, point.getX(), point.getY(), z);
    }

    /** Where to draw text centred over a local point on the client's plane, or null. */
    public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text,
            int zOffset) {
        if (text == null) {
            return null;
        }
        Point p = localToCanvas(client, point, client.getPlane(), zOffset);
        if (p == null) {
            return null;
        }
        int width = graphics.getFontMetrics().stringWidth(text);
        return new Point(p.getX() - width / 2, p.getY());
    }

    /**
     * The outline of sizeX by sizeY tiles centred on a local point, zOffset above the ground, or
     * null when a corner is off the scene or cannot be projected.
     */
    public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int sizeX, int sizeY, int plane,
            int zOffset) {
        if (point == null) {
            return null;
        }
        int[][][] heights = client.getTileHeights();
        int halfX = sizeX * 128 / 2;
        int halfY = sizeY * 128 / 2;
        int[] cornersX = {point.getX() - halfX, point.getX() + halfX, point.getX() + halfX, point.getX() - halfX};
        int[] cornersY = {point.getY() - halfY, point.getY() - halfY, point.getY() + halfY, point.getY() + halfY};
        Polygon polygon = new Polygon();
        for (int i = 0; i < 4; i++) {
            if (!inScene(heights, cornersX[i], cornersY[i], plane)) {
                return null;
            }
            int z = tileHeight(heights, cornersX[i], cornersY[i], plane) - zOffset;
            Point p = project(client, cornersX[i], cornersY[i], z);
            if (p == null) {
                return null;
            }
            polygon.addPoint(p.getX(), p.getY());
        }
        return polygon;
    }

    /**
     * The highest ground (least height) under a footprint of footprintSize tiles centred on a
     * local point: its centre and four corners are sampled. 0 when the centre is off the scene.
     */
    public static int getFootprintTileHeight(Client client, LocalPoint point, int plane, int footprintSize) {
        int[][][] heights = client.getTileHeights();
        if (point == null || !inScene(heights, point.getX(), point.getY(), plane)) {
            return 0;
        }
        int half = footprintSize * 128 / 2;
        int height = tileHeight(heights, point.getX(), point.getY(), plane);
        for (int dx = -half; dx <= half; dx += Math.max(1, 2 * half)) {
            for (int dy = -half; dy <= half; dy += Math.max(1, 2 * half)) {
                int x = point.getX() + dx;
                int y = point.getY() + dy;
                if (inScene(heights, x, y, plane)) {
                    height = Math.min(height, tileHeight(heights, x, y, plane));
                }
            }
        }
        return height;
    }

    /**
     * Minimap canvas point of a local point: 32 local units per minimap pixel from the local
     * player, turned by the map angle. Null without a player or minimap, or beyond the minimap's
     * radius.
     */
    public static Point localToMinimap(Client client, LocalPoint point) {
        Player player = client.getLocalPlayer();
        if (point == null || player == null || player.getLocalLocation() == null) {
            return null;
        }
        LocalPoint origin = player.getLocalLocation();
        int dx = point.getX() / 32 - origin.getX() / 32;
        int dy = point.getY() / 32 - origin.getY() / 32;
        if (dx * dx + dy * dy > MINIMAP_RADIUS_SQUARED) {
            return null;
        }
        Point center = client.getMinimapCenter();
        if (center == null) {
            return null;
        }
        int angle = client.getMapAngle() & 2047;
        int sin = SINE[angle];
        int cos = COSINE[angle];
        int rotX = cos * dx + sin * dy >> 16;
        int rotY = cos * dy - sin * dx >> 16;
        return new Point(center.getX() + rotX, center.getY() - rotY);
    }

    /**
     * The convex hull on the canvas of a model placed at local (x, y) and height z, turned by
     * orientation (2048ths of a turn); null without a model or when no vertex can be projected.
     */
    public static Shape getClickbox(Client client, WorldView worldView, Model model, int orientation, int x, int y,
            int z) {
        if (model == null) {
            return null;
        }
        int count = model.getVerticesCount();
        int[] verticesX = model.getVerticesX();
        int[] verticesY = model.getVerticesY();
        int[] verticesZ = model.getVerticesZ();
        int sin = SINE[orientation & 2047];
        int cos = COSINE[orientation & 2047];
        int[] xs = new int[count];
        int[] ys = new int[count];
        int n = 0;
        for (int i = 0; i < count; i++) {
            int rotX = verticesX[i] * cos + verticesZ[i] * sin >> 16;
            int rotZ = verticesZ[i] * cos - verticesX[i] * sin >> 16;
            Point p = project(client, x + rotX, y + rotZ, z + verticesY[i]);
            if (p != null) {
                xs[n] = p.getX();
                ys[n] = p.getY();
                n++;
            }
        }
        return n == 0 ? null : convexHull(xs, ys, n);
    }

    /** Convex hull of n points (monotone chain), counter-clockwise. */
    private static Polygon convexHull(int[] xs, int[] ys, int n) {
        long[] points = new long[n];
        for (int i = 0; i < n; i++) {
            points[i] = ((long) xs[i] << 32) | ((long) ys[i] - Integer.MIN_VALUE);
        }
        Arrays.sort(points);
        int[] hullX = new int[2 * n];
        int[] hullY = new int[2 * n];
        int k = 0;
        for (int pass = 0; pass < 2; pass++) {
            int start = k;
            for (int j = 0; j < n; j++) {
                long point = points[pass == 0 ? j : n - 1 - j];
                int px = (int) (point >> 32);
                int py = (int) ((point & 0xffffffffL) + Integer.MIN_VALUE);
                while (k >= start + 2 && cross(hullX[k - 2], hullY[k - 2], hullX[k - 1], hullY[k - 1], px, py) <= 0) {
                    k--;
                }
                hullX[k] = px;
                hullY[k] = py;
                k++;
            }
            k--;
        }
        if (k < 1) {
            k = 1;
        }
        return new Polygon(hullX, hullY, k);
    }

    private static long cross(int ox, int oy, int ax, int ay, int bx, int by) {
        return (long) (ax - ox) * (by - oy) - (long) (ay - oy) * (bx - ox);
    }
}
