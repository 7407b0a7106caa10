package unnamed;

/** Start of a world frame: FrameMarker measures the frame's phases from here. */
public class FrameClock {
    /** System.nanoTime() when the current frame began. */
    static long frameStart;
    /** Frames begun so far. */
    static int frames;

    FrameClock() {
    }

    static void beginFrame(int guard) {
        frameStart = System.nanoTime();
        frames++;
        FrameMarker.count = 0;
    }
}
