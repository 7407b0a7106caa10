package unnamed;

/**
 * A camera position, or a point the camera looks at, moving in a straight line from one place to
 * another over some cycles. X and Z are fine local coordinates; the height is relative to the
 * ground unless the caller says otherwise.
 */
public class CameraTarget extends CameraMotion {
    final int startX;
    final int startZ;
    final int startHeight;
    final int endX;
    final int endZ;
    final int endHeight;

    public CameraTarget(int startX, int startZ, int startHeight, int endX, int endZ, int endHeight, int duration) {
        super(duration);
        this.startX = startX;
        this.startZ = startZ;
        this.startHeight = startHeight;
        this.endX = endX;
        this.endZ = endZ;
        this.endHeight = endHeight;
    }

    public int getX(int guard) {
        return interpolate(startX, endX);
    }

    public int getZ(int guard) {
        return interpolate(startZ, endZ);
    }

    public int getHeight(byte guard) {
        return interpolate(startHeight, endHeight);
    }
}
