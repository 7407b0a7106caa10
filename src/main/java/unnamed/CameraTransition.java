package unnamed;

/** A camera angle (pitch or yaw) turning from one value to another over some cycles. */
public class CameraTransition extends CameraMotion {
    final int start;
    final int end;

    public CameraTransition(int start, int end, int duration) {
        super(duration);
        this.start = start;
        this.end = end;
    }

    /** The angle at the current cycle. */
    public int getCurrent(int guard) {
        return interpolate(start, end);
    }
}
