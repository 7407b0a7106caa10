package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug lines in scene space, relative to the camera, collected for the current frame; each entry
 * holds x1, y1, z1, x2, y2, z2. The renderer draws and clears them.
 */
public final class LineDrawer {

    static final List<int[]> lines = new ArrayList<>();

    private LineDrawer() {
    }

    public static void drawLine(int x1, int y1, int z1, int x2, int y2, int z2, short guard) {
        synchronized (lines) {
            lines.add(new int[] {x1, y1, z1, x2, y2, z2});
        }
    }

    /** Hands out the lines of the frame and forgets them. */
    static List<int[]> takeLines() {
        synchronized (lines) {
            List<int[]> taken = new ArrayList<>(lines);
            lines.clear();
            return taken;
        }
    }
}
