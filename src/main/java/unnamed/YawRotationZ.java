package unnamed;

/** Yaw rotation (about the vertical axis): the new z of the point (x, z). */
public final class YawRotationZ {

    private YawRotationZ() {
    }

    public static float apply(float x, float z, float cos, float sin, int guard) {
        return z * cos - x * sin;
    }
}
