package unnamed;

/** Yaw rotation (about the vertical axis): the new x of the point (x, z). */
public final class YawRotationX {

    private YawRotationX() {
    }

    public static float apply(float x, float z, float cos, float sin, int guard) {
        return x * cos + z * sin;
    }
}
