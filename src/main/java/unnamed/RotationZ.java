package unnamed;

/** Pitch rotation (about the x axis): the new z of the point (y, z). */
public final class RotationZ {

    private RotationZ() {
    }

    public static float apply(float y, float z, float cos, float sin, byte guard) {
        return y * sin + z * cos;
    }
}
