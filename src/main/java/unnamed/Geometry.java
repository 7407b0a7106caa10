package unnamed;

/** Plane geometry on integer coordinates, and the size of one angle unit. */
public class Geometry {

    /** Radians per angle unit: a full turn is the length of Angle's sine table. */
    public static float scale(int guard) {
        return (float) (2.0 * Math.PI / Angle.SINE.length);
    }

    /** The z of the cross product (b - a) x (c - a): its sign tells on which side of ab point c lies. */
    static long orient(int ax, int ay, int bx, int by, int cx, int cy) {
        return (long) (bx - ax) * (long) (cy - ay) - (long) (by - ay) * (long) (cx - ax);
    }

    static boolean onSegment(int ax, int ay, int bx, int by, int cx, int cy) {
        return Math.min(ax, bx) <= cx && cx <= Math.max(ax, bx) && Math.min(ay, by) <= cy && cy <= Math.max(ay, by);
    }

    /** True when segment (x0,y0)-(x1,y1) and segment (x2,y2)-(x3,y3) share a point, ends included. */
    public static boolean segmentCross(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int guard) {
        long d1 = orient(x2, y2, x3, y3, x0, y0);
        long d2 = orient(x2, y2, x3, y3, x1, y1);
        long d3 = orient(x0, y0, x1, y1, x2, y2);
        long d4 = orient(x0, y0, x1, y1, x3, y3);
        if ((d1 > 0 && d2 < 0 || d1 < 0 && d2 > 0) && (d3 > 0 && d4 < 0 || d3 < 0 && d4 > 0)) {
            return true;
        }
        return d1 == 0 && onSegment(x2, y2, x3, y3, x0, y0)
                || d2 == 0 && onSegment(x2, y2, x3, y3, x1, y1)
                || d3 == 0 && onSegment(x0, y0, x1, y1, x2, y2)
                || d4 == 0 && onSegment(x0, y0, x1, y1, x3, y3);
    }

    /**
     * True when segment (x1,y1)-(x2,y2) touches the rectangle spanned by the two corners
     * (left,top) and (right,bottom), edges included.
     */
    public static boolean segmentIntersectsRect(int x1, int y1, int x2, int y2, int left, int top, int right, int bottom, int guard) {
        int minX = Math.min(left, right);
        int maxX = Math.max(left, right);
        int minY = Math.min(top, bottom);
        int maxY = Math.max(top, bottom);
        if (x1 >= minX && x1 <= maxX && y1 >= minY && y1 <= maxY || x2 >= minX && x2 <= maxX && y2 >= minY && y2 <= maxY) {
            return true;
        }
        return segmentCross(x1, y1, x2, y2, minX, minY, maxX, minY, guard)
                || segmentCross(x1, y1, x2, y2, maxX, minY, maxX, maxY, guard)
                || segmentCross(x1, y1, x2, y2, maxX, maxY, minX, maxY, guard)
                || segmentCross(x1, y1, x2, y2, minX, maxY, minX, minY, guard);
    }
}
