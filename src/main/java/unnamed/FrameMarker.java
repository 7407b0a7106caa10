package unnamed;

/**
 * Marks the end of each phase of a world frame (viewport, scene, overlays): marks holds the
 * nanoseconds from FrameClock.beginFrame to each mark of the current frame, in order.
 */
public class FrameMarker {
    static final long[] marks = new long[8];
    static int count;

    FrameMarker() {
    }

    static void mark(int guard) {
        if (count < marks.length) {
            marks[count++] = System.nanoTime() - FrameClock.frameStart;
        }
    }
}
