package unnamed;

/**
 * Where a CameraController is and where it is heading: current and target tile, plane, fine
 * offsets and followed entity, the per-move step sizes, the ticks run and left, and the scene
 * definition it draws. The int fields are stored multiplied.
 */
public class CameraState {
    public int sceneId;
    public int tileX;
    public int tileZ;
    public int currentPlane;
    public int currentRef;
    public int offsetX;
    public int offsetY;
    public int offsetZ;
    public int targetTileX;
    public int targetTileZ;
    public int targetPlane;
    public int targetRef;
    public int targetOffsetX;
    public int targetOffsetY;
    public int targetOffsetZ;
    public int stepX;
    public int stepY;
    public int stepZ;
    public int elapsed;
    public int remainingTicks;
}
