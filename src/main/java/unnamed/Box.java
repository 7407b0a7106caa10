package unnamed;

/** An axis-aligned box from (x1, y1) to (x2, y2), and the bounding-box test of the collision shapes. */
public class Box {
    public int x1;
    public int y1;
    public int x2;
    public int y2;

    /** True when the bounding box of {@code shape}'s corners meets the rectangle, edges included. */
    public static boolean overlapsBounds(IntArrayHolder shape, int xmin, int ymin, int xmax, int ymax, byte guard) {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (int i = 0; i < 4; i++) {
            int x = shape.getVertexX(i, guard);
            int y = shape.getVertexY(i, guard);
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        return minX <= xmax && maxX >= xmin && minY <= ymax && maxY >= ymin;
    }
}
