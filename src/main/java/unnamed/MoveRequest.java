package unnamed;

/**
 * A camera move waiting to start: the target tile, plane, fine offsets and the entity it
 * follows. A targetX of -1 means no move. The int fields are stored multiplied.
 */
public class MoveRequest {
    public int targetX;
    public int targetZ;
    public int targetPlane;
    public int targetOffsetX;
    public int targetOffsetY;
    public int targetOffsetZ;
    public int targetRef;
}
