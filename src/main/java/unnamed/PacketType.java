package unnamed;

/**
 * The kinds of packet that the client sends: each has an opcode id and a payload size, where -1
 * marks a payload that the caller prefixes with a one-byte length and -2 a larger variable payload.
 * PooledBuffer.createForType sizes the packet's buffer from {@code size} and writes the keyed id.
 * Both fields are stored multiplied: id is read with 1098470783, size with 140832055.
 */
public class PacketType {
    public static final PacketType ZOOM = new PacketType(0, 1);
    public static final PacketType chatMessage = new PacketType(1, -1);
    public static final PacketType INTERFACE = new PacketType(2, 4);
    public static final PacketType SEND_STRING = new PacketType(3, -1);
    public static final PacketType SEND_STRING_INT = new PacketType(4, -1);
    public static final PacketType ADD_FRIEND = new PacketType(5, -1);
    public static final PacketType ADD_FRIEND_CHECKED = new PacketType(6, -1);
    public static final PacketType REMOVE_FRIEND = new PacketType(7, -1);
    public static final PacketType FRIEND_UPDATE = new PacketType(8, -1);
    public static final PacketType ADD_IGNORE = new PacketType(9, -1);
    public static final PacketType IGNORE_ADD = new PacketType(10, -2);
    public static final PacketType CLAN_ACTION = new PacketType(11, -1);
    public static final PacketType MOUSE_CLICK = new PacketType(12, 7);
    public static final PacketType WIDGET_UPDATE = new PacketType(13, 22);
    /** The design's look as PlayerComposition.writeTo writes it: gender, 12 u16 look slots, 5 colours. */
    public static final PacketType APPLY_CHANGES = new PacketType(14, 30);
    public static final PacketType ACTION_9 = new PacketType(15, 4);
    public static final PacketType ACTION_10 = new PacketType(16, 4);
    public static final PacketType ACTION_11 = new PacketType(17, 4);
    public static final PacketType ACTION_12 = new PacketType(18, 5);
    public static final PacketType ACTION_13 = new PacketType(19, 5);
    /** Joins the friends chat named by the payload's string; an empty name leaves it. */
    public static final PacketType JOIN_FRIENDS_CHAT = new PacketType(20, -1);
    /** A component dropped on another (SceneRenderer.updateUnitOverlay): i32 its id, i32 the target's id. */
    public static final PacketType COMPONENT_DRAG = new PacketType(21, 8);
    /** Walks the local player to a world tile: u16 x, u16 y, u8 run (1 while ctrl is held). */
    public static final PacketType MOVE = new PacketType(26, 5);

    /** A camera coordinate kept here by the renderers (read with -1541597223, written with 760215657). */
    public static int cameraZ;

    public final int id;
    public final int size;

    PacketType(int id, int size) {
        this.id = id * 2090363519;
        this.size = size * 1722046599;
    }

    /**
     * Draws a copy of model with the pending transform of Transforms (its matrix, then its origin
     * offset), turned by orientation and placed at (x, y, z) from the camera. False when there was
     * nothing to draw.
     */
    static boolean test(Model model, int orientation, int x, int y, int z, int guard) {
        if (model == null || model.verticesCount == 0) {
            return false;
        }
        Model placed = model.copy(true);
        Mat4 matrix = Transforms.current;
        for (int i = 0; i < placed.verticesCount; i++) {
            float vx = placed.verticesX[i];
            float vy = placed.verticesY[i];
            float vz = placed.verticesZ[i];
            placed.verticesX[i] = Math.round(matrix.transformX(vx, vy, vz)) + Transforms.offsetX;
            placed.verticesY[i] = Math.round(matrix.transformY(vx, vy, vz)) + Transforms.offsetY;
            placed.verticesZ[i] = Math.round(matrix.transformZ3(vx, vy, vz)) + Transforms.offsetZ;
        }
        placed.render(orientation, 0, 0, 0, x, y, z);
        return true;
    }
}
