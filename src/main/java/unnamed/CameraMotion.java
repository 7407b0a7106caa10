package unnamed;

/**
 * A scripted camera movement that runs for a number of engine cycles; it advances one cycle per
 * {@link #step}.
 */
public abstract class CameraMotion {
    /** Cycles the movement lasts; 0 finishes at once. */
    final int duration;
    /** Cycles run so far, at most duration. */
    int elapsed;

    CameraMotion(int duration) {
        this.duration = Math.max(0, duration);
    }

    /** Advances the movement by one cycle. */
    public void step() {
        if (elapsed < duration) {
            elapsed++;
        }
    }

    public boolean isFinished(byte guard) {
        return elapsed >= duration;
    }

    /** Linear interpolation from a to b at the current cycle. */
    int interpolate(int a, int b) {
        if (duration == 0) {
            return b;
        }
        return a + (int) ((long) (b - a) * elapsed / duration);
    }
}
