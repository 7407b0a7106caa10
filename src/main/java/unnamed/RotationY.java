package unnamed;

/** Pitch rotation (about the x axis): the new y of the point (y, z). */
public final class RotationY {

    private RotationY() {
    }

    public static float apply(float y, float z, float cos, float sin, byte guard) {
        return y * cos - z * sin;
    }
}
