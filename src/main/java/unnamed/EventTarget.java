package unnamed;

/** Start of a world frame: FrameMarker measures the frame's phases from here. */
public class EventTarget {
    /** System.nanoTime() when the current frame began. */
    static long frameStart;
    /** Frames begun so far. */
    static int frames;

    EventTarget() {
    }

    static void beginFrame(int guard) {
        frameStart = System.nanoTime();
        frames++;
        FrameMarker.count = 0;
    }
}
